/*
 * Collects values into one ordered list, and the same list serves several uses. It builds spread
 * argument arrays (add, addSpread), records vector path commands as PathNode values in call order,
 * supplies a Grouping whose key for each element is that element cast to String, or starts as the
 * set of WorkManager constraint controllers chosen for the running API level. Every method reads
 * or appends to the single list field, so a caller must finish appending before it iterates.
 */
package kotlin.jvm.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.compose.ui.graphics.vector.PathNode$Close;
import androidx.compose.ui.graphics.vector.PathNode$CurveTo;
import androidx.compose.ui.graphics.vector.PathNode$HorizontalTo;
import androidx.compose.ui.graphics.vector.PathNode$LineTo;
import androidx.compose.ui.graphics.vector.PathNode$MoveTo;
import androidx.compose.ui.graphics.vector.PathNode$ReflectiveCurveTo;
import androidx.compose.ui.graphics.vector.PathNode$RelativeCurveTo;
import androidx.compose.ui.graphics.vector.PathNode$RelativeHorizontalTo;
import androidx.compose.ui.graphics.vector.PathNode$RelativeLineTo;
import androidx.compose.ui.graphics.vector.PathNode$RelativeReflectiveCurveTo;
import androidx.compose.ui.graphics.vector.PathNode$RelativeVerticalTo;
import androidx.compose.ui.graphics.vector.PathNode$VerticalTo;
import androidx.work.impl.constraints.NetworkRequestConstraintController;
import androidx.work.impl.constraints.WorkConstraintsTrackerKt;
import androidx.work.impl.constraints.controllers.BaseConstraintController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkMeteredControllerPre28;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingControllerPre28;
import androidx.work.impl.constraints.trackers.NetworkStateTrackerPre28;
import androidx.work.impl.constraints.trackers.Trackers;

import it.krzeminski.snakeyaml.engine.kmp.api.LoadSettingsBuilder$$ExternalSyntheticLambda0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.Grouping;
import kotlin.reflect.jvm.internal.impl.km.KmEffectType;

public final class SpreadBuilder implements Grouping {
    /**
     * Every method appends to or iterates this list, and the ArrayList constructor stores the
     * caller's list itself, so both sides see the same changes.
     */
    public final ArrayList list;

    public void add(Object element) {
        list.add(element);
    }

    // Adds the elements of an array, collection, iterable or iterator
    public final void addSpread(Object elements) {
        // A null argument adds nothing and raises no error.
        if (elements != null) {
            if (elements instanceof Object[]) {
                Object[] array = (Object[]) elements;
                // An empty array returns early and leaves the list untouched.
                if (array.length > 0) {
                    // Grows the backing array once: with 3 elements already held and a 5-element
                    // array, capacity becomes at least 8 before the copy.
                    list.ensureCapacity(list.size() + array.length);
                    Collections.addAll(list, array);
                    return;
                }
                return;
            }
            // Collection is tested before Iterable because every Collection is also Iterable, so
            // this branch takes it and addAll copies it in one call.
            if (elements instanceof Collection) {
                list.addAll((Collection) elements);
            } else if (elements instanceof Iterable) {
                for (Object element : (Iterable) elements) {
                    list.add(element);
                }
            } else if (elements instanceof Iterator) {
                // The iterator is drained to its end, so the caller cannot reuse it afterwards.
                Iterator iterator = (Iterator) elements;
                while (iterator.hasNext()) {
                    list.add(iterator.next());
                }
            } else {
                // Any other non-null type is passed with its runtime class and a message to this
                // helper, and nothing is added.
                LoadSettingsBuilder$$ExternalSyntheticLambda0.m$6(elements.getClass(), "Don't know how to spread ");
            }
        }
    }

    public final void close() {
        // Close has no coordinates, so the same shared instance is appended each time.
        list.add(PathNode$Close.INSTANCE);
    }

    public final void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        list.add(new PathNode$CurveTo(x1, y1, x2, y2, x3, y3));
    }

    /**
     * The relative forms store offsets from the current point, while curveTo stores absolute
     * positions.
     */
    public final void curveToRelative(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        list.add(new PathNode$RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3));
    }

    public final void horizontalLineTo(float f) {
        list.add(new PathNode$HorizontalTo(f));
    }

    public final void horizontalLineToRelative(float f) {
        list.add(new PathNode$RelativeHorizontalTo(f));
    }

    public final void lineTo(float f, float f2) {
        list.add(new PathNode$LineTo(f, f2));
    }

    public final void lineToRelative(float f, float f2) {
        list.add(new PathNode$RelativeLineTo(f, f2));
    }

    public final void moveTo(float f, float f2) {
        list.add(new PathNode$MoveTo(f, f2));
    }

    public final void reflectiveCurveTo(float x1, float y1, float x2, float y2) {
        list.add(new PathNode$ReflectiveCurveTo(x1, y1, x2, y2));
    }

    public final void reflectiveCurveToRelative(float dx1, float dy1, float dx2, float dy2) {
        list.add(new PathNode$RelativeReflectiveCurveTo(dx1, dy1, dx2, dy2));
    }

    public final void verticalLineTo(float f) {
        list.add(new PathNode$VerticalTo(f));
    }

    public final void verticalLineToRelative(float f) {
        list.add(new PathNode$RelativeVerticalTo(f));
    }

    @Override
    public final Object keyOf(Object key) {
        // Elements that are not Strings cause a ClassCastException while grouping.
        return (String) key;
    }

    @Override
    public final Iterator sourceIterator() {
        // Grouping walks the live list, so adding to it during that walk makes ArrayList's
        // iterator throw ConcurrentModificationException.
        return list.iterator();
    }

    /**
     * The argument is ignored, and the list starts with capacity 1.
     */
    public SpreadBuilder(KmEffectType kmEffectType) {
        this.list = new ArrayList(1);
    }

    public SpreadBuilder(int size) {
        this.list = new ArrayList(size);
    }

    public SpreadBuilder() {
        this.list = new ArrayList(32);
    }

    // Builds the constraint controllers for the given trackers
    public SpreadBuilder(Trackers trackers) {
        // getClass serves as a null check and throws NullPointerException if trackers is null.
        trackers.getClass();
        String str = WorkConstraintsTrackerKt.TAG;
        // The list is mutable so that the network controllers can be appended below.
        this.list = CollectionsKt.mutableListOf(new ConstraintController[]{new BatteryNotLowController(trackers.batteryChargingTracker, (byte) 1), new BatteryNotLowController(trackers.batteryNotLowTracker, (byte) 0), new BatteryNotLowController(trackers.storageNotLowTracker, (byte) 4)});
        // On API 28 and up, one request-based network controller is added, for four controllers in
        // all; below 28, four controllers built on the older network tracker are added, for seven
        // in all.
        if (Build.VERSION.SDK_INT >= 28) {
            Context context = trackers.context;
            context.getClass();
            Object systemService = context.getSystemService("connectivity");
            // Fails fast if the system returns no connectivity service.
            systemService.getClass();
            list.add(new NetworkRequestConstraintController((ConnectivityManager) systemService));
            return;
        }
        NetworkStateTrackerPre28 networkStateTrackerPre28 = trackers.networkStateTracker;
        // All four controllers share one tracker, and only the first use checks it for null.
        list.addAll(CollectionsKt.listOf(new BaseConstraintController[]{new BatteryNotLowController(Objects.requireNonNull(networkStateTrackerPre28), (byte) 2), new BatteryNotLowController(networkStateTrackerPre28, (byte) 3), new NetworkNotRoamingControllerPre28(networkStateTrackerPre28), new NetworkMeteredControllerPre28(networkStateTrackerPre28)}));
    }

    public SpreadBuilder(ArrayList arrayList) {
        this.list = arrayList;
    }
}
