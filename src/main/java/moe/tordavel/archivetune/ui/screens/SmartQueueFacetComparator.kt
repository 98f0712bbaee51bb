package moe.tordavel.archivetune.ui.screens

// Orders facet pairs by their first component.
private class SmartQueueFacetComparator : Comparator<Pair<*, *>> {
    override fun compare(a: Pair<*, *>, b: Pair<*, *>): Int {
        // Nulls sort first. Non-null first values must be comparable with each other, or compareTo
        // throws ClassCastException.
        return compareValues(a?.first as Comparable<Any?>?, b?.first as Comparable<Any?>?)
    }
}
