/*
 * Supplies small Compose UI bodies for the lyrics menu: button labels, icon-plus-label rows,
 * vertical spacers, loading and empty placeholders, and a circular dot. A LyricsMenuSlot instance
 * holds a byte id, and each invoke call dispatches on that id. Every branch casts the three
 * generic arguments to a scope, a GapComposer and an Int flag word, then either emits UI or skips
 * the group. No state is kept between calls apart from the fixed id. The same id always produces
 * the same output, so callers choose the body when they build the instance.
 */
package moe.tordavel.archivetune.ui.menu

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SliderState
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.tracing.Trace
import kotlin.enums.EnumEntriesKt
import org.privotia.player.R

// Shared composable lambda bodies of the lyrics menu; id selects which body runs.
public class LyricsMenuSlot(private val id: Byte) : Function3<Any?, Any?, Any?, Any> {
  /**
   * Casting scope, composer and changed is unchecked, so passing the wrong receiver type, a
   * different composer class, or a null or non-Int flag word throws ClassCastException before
   * anything is emitted. In most branches the scope is only cast and never used.
   */
  override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
    // This one Modifier.Companion reference is the starting chain for every modifier built below
    // (padding, size, width, height and clip), so no branch needs to look it up again.
    val companion = Modifier.Companion
    // Several ids render the same thing: 0, 2, 5, 13, 22 and 27 show the platform Cancel text; 14,
    // 18 and 23 show OK; 12 and 19 show Reset; 20, 21, 24, 25, 26 and 28 emit the same 12-unit
    // spacer. Changing one of these does not change its twins.
    when (id) {
      0.toByte() -> {
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        // Two values from the flag word are passed to shouldExecute: bit 0, and whether the 0x11
        // mask differs from 16. For flags 16 the values are 0 and false. For 17 they are 1 and
        // true. For 0 they are 0 and true. The same test guards every branch, so a change to the
        // flag layout must be made in all of them.
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, android.R.string.cancel), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          // When shouldExecute returns false, skipToGroupEnd moves the composer past this group's
          // content without emitting anything, so the earlier output stays in place.
          gapComposer.skipToGroupEnd()
        }
      }
      1.toByte() -> {
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          // Unlike the Cancel and OK labels, this text comes from the app's own resources
          // (R.string), not android.R.string. This is true of every non-platform label in the
          // file.
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.eq_manage), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      2.toByte() -> {
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, android.R.string.cancel), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      3.toByte() -> {
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.update_button), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      4.toByte() -> {
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.import_playlist), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      5.toByte() -> {
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, android.R.string.cancel), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      6.toByte() -> {
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.import_edit_match), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      7.toByte() -> {
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.import_cancel_edit), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      // Branches that cast to LazyItemScopeImpl are meant to run inside a lazy list item. Here the
      // whole body is delegated to the footer-loading composable, which gets the same composer and
      // a zero changed mask.
      8.toByte() -> {
        scope as LazyItemScopeImpl
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          LyricsMenuKt.LyricsSearchFooterLoading(gapComposer, 0)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      9.toByte() -> {
        scope as ColumnScopeInstance
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          // Every value the node needs is computed before startReusableNode: the centering box
          // measure policy, the 12-unit padding modifier, the composite key hash, the composition
          // locals and the materialized modifier.
          val alignment = Alignment.Companion.Center
          val modifier = OffsetKt.padding_3ABfNKs(companion, 12.0f)
          val policy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
          // The hash comes from the composer's compositeKeyHashCode and is later set on the node
          // as SetCompositeKeyHash, so the node is tied to this position in the composition.
          val hashCode = gapComposer.compositeKeyHashCode.hashCode()
          val localMap = gapComposer.currentCompositionLocalScope()
          // materializeModifier resolves the padding modifier against the composer now. The result
          // is only applied to the node once the node exists.
          val materialized = ZIndexModifierKt.materializeModifier(gapComposer, modifier)
          // Emit the centered box node by hand, then the loading indicator inside it.
          gapComposer.startReusableNode()
          // On first composition (inserting) a new LayoutNode is built from its constructor. On
          // later passes the existing node is reused, so the node is not recreated each time.
          if (gapComposer.inserting) {
            gapComposer.createNode(LayoutNode.Constructor)
          } else {
            gapComposer.useNode()
          }
          // Each Updater.set_impl applies to the node just created or reused, which is why these
          // calls must come after createNode or useNode and before end. Moving them outside that
          // window would set the properties on the wrong node.
          Updater.set_impl(gapComposer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
          Updater.set_impl(gapComposer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
          Updater.set_impl(gapComposer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
          // reconcile_impl runs after the policy, locals and hash are set and before the modifier
          // is applied; keep this order when adding properties.
          Updater.reconcile_impl(gapComposer)
          Updater.set_impl(gapComposer, materialized, ComposeUiNode.Companion.SetModifier)
          // This loading indicator is emitted as the only child of the box, sized 40 units square.
          // With the 12 units of padding, the box measures 64 units on each side before any parent
          // constraints.
          CardKt.LoadingIndicator_3IgeMak(SizeKt.size_3ABfNKs(companion, 40.0f), 0L, null, gapComposer, 6, 6)
          // end(true) closes the node group opened by startReusableNode. Without it the composer's
          // groups would stay unbalanced for every later emission.
          gapComposer.end(true)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      // The three children are emitted in order: a language icon at ButtonDefaults.IconSize, a
      // spacer of ButtonDefaults.IconSpacing, then the search-online label. This matches the
      // standard icon-then-text layout inside a button row.
      10.toByte() -> {
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.language, gapComposer, 0), null,
            SizeKt.size_3ABfNKs(companion, ButtonDefaults.IconSize), 0L, gapComposer, 56, 8)
          // The spacer takes only a width, so it pushes the label right without changing the row's
          // height.
          OffsetKt.Spacer(gapComposer, SizeKt.width_3ABfNKs(companion, ButtonDefaults.IconSpacing))
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.search_online), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      11.toByte() -> {
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          // This is the same icon, spacer and text pattern as id 10, but it uses the search
          // drawable and the plain search label.
          IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.search, gapComposer, 0), null,
            SizeKt.size_3ABfNKs(companion, ButtonDefaults.IconSize), 0L, gapComposer, 56, 8)
          OffsetKt.Spacer(gapComposer, SizeKt.width_3ABfNKs(companion, ButtonDefaults.IconSpacing))
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.search), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      12.toByte() -> {
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.reset), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      13.toByte() -> {
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, android.R.string.cancel), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      14.toByte() -> {
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, android.R.string.ok), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      // The loading list item (id 15) and the empty-result list item (id 16) are separate bodies,
      // so the caller picks between them by the id it constructs.
      15.toByte() -> {
        scope as LazyItemScopeImpl
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          LyricsMenuKt.LyricsSearchLoadingContent(gapComposer, 0)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      16.toByte() -> {
        scope as LazyItemScopeImpl
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          LyricsMenuKt.LyricsSearchEmptyContent(gapComposer, 0)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      // The scope is cast to SliderState but never read, so the dot looks the same at any slider
      // value.
      17.toByte() -> {
        scope as SliderState
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          // The order of modifiers matters: size 14 comes first, then clip to CircleShape, then a
          // background in RectangleShape. Because the clip comes before the background, the
          // rectangle fill is cut to a 14-unit circle. The colour is the primary colour of the
          // MaterialTheme values consumed from the composition at that moment, so it follows theme
          // changes.
          BoxKt.Box(
            ImageKt.background_bw27NRU(
              BlurKt.clip(SizeKt.size_3ABfNKs(companion, 14.0f), RoundedCornerShapeKt.CircleShape),
              (gapComposer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
              ColorKt.RectangleShape,
            ),
            gapComposer,
            0,
          )
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      18.toByte() -> {
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, android.R.string.ok), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      19.toByte() -> {
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.reset), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      // This is a height-only spacer of 12 units that adds vertical gap between lazy list items
      // without taking any width.
      20.toByte() -> {
        scope as LazyItemScopeImpl
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          OffsetKt.Spacer(gapComposer, SizeKt.height_3ABfNKs(companion, 12.0f))
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      21.toByte() -> {
        scope as LazyItemScopeImpl
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          OffsetKt.Spacer(gapComposer, SizeKt.height_3ABfNKs(companion, 12.0f))
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      22.toByte() -> {
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, android.R.string.cancel), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      23.toByte() -> {
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, android.R.string.ok), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      24.toByte() -> {
        scope as LazyItemScopeImpl
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          OffsetKt.Spacer(gapComposer, SizeKt.height_3ABfNKs(companion, 12.0f))
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      25.toByte() -> {
        scope as LazyItemScopeImpl
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          OffsetKt.Spacer(gapComposer, SizeKt.height_3ABfNKs(companion, 12.0f))
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      26.toByte() -> {
        scope as LazyItemScopeImpl
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          OffsetKt.Spacer(gapComposer, SizeKt.height_3ABfNKs(companion, 12.0f))
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      27.toByte() -> {
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, android.R.string.cancel), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      28.toByte() -> {
        scope as LazyItemScopeImpl
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          OffsetKt.Spacer(gapComposer, SizeKt.height_3ABfNKs(companion, 12.0f))
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
      else -> {
        // Every id outside 0 to 28, including negative bytes, lands here and renders the platform
        // OK label in a RowScope. An unexpected id therefore shows OK rather than failing, as long
        // as the scope is a RowScope.
        scope as RowScope
        val gapComposer = composer as GapComposer
        val flags = changed as Int
        if (gapComposer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
          TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, android.R.string.ok), null, 0L, 0L,
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142)
        } else {
          gapComposer.skipToGroupEnd()
        }
      }
    }
    // Unit is returned whichever branch ran, whether it emitted UI or skipped, so callers never
    // get a meaningful value back from invoke.
    return Unit
  }
}
