/*
 * Models a rule as a tree of raw terms joined by negation, AND and OR, and renders it back to text
 * recursively.
 */
package moe.tordavel.archivetune.utils

sealed interface OfflineRuleExpression {
    data class Term(val raw: String) : OfflineRuleExpression
    data class Not(val child: OfflineRuleExpression) : OfflineRuleExpression
    data class All(val children: List<OfflineRuleExpression>) : OfflineRuleExpression
    data class Any(val children: List<OfflineRuleExpression>) : OfflineRuleExpression
    /**
     * Example: All(Term a, Not(Term b)) gives "(a AND NOT (b))"; an empty All or Any gives "()".
     */
    fun text(): String = when (this) {
        is Term -> raw
        is All -> children.joinToString(prefix = "(", postfix = ")", separator = " AND ") { it.text() }
        is Any -> children.joinToString(prefix = "(", postfix = ")", separator = " OR ") { it.text() }
        is Not -> "NOT (${child.text()})"
    }
}
