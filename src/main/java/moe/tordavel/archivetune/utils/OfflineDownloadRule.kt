package moe.tordavel.archivetune.utils

/**
 * Rule text of offline queues and downloads: either a plain [OfflineRuleQuery] or "v2:" followed
 * by an expression of such terms joined with AND, OR, NOT and parentheses, as
 * [OfflineRuleExpression.text] writes it. Terms next to each other without an operator are joined
 * with AND.
 */
class OfflineDownloadRule {
    companion object {
        const val V2_PREFIX = "v2:"

        /** Parses a "v2:" rule; throws IllegalArgumentException with a message when it doesn't parse. */
        @JvmStatic
        fun parseV2(text: String): OfflineRuleExpression {
            require(text.startsWith(V2_PREFIX)) { "A v2 rule starts with \"$V2_PREFIX\"" }
            val tokens = tokens(text.removePrefix(V2_PREFIX))
            require(tokens.isNotEmpty()) { "The rule is empty" }
            var position = 0

            fun next(): String? = tokens.getOrNull(position)

            fun expect(token: String) {
                require(next() == token) { "Expected $token at ${next() ?: "the end"}" }
                position++
            }

            fun group(children: List<OfflineRuleExpression>, all: Boolean) = when {
                children.size == 1 -> children.single()
                all -> OfflineRuleExpression.All(children)
                else -> OfflineRuleExpression.Any(children)
            }

            lateinit var or: () -> OfflineRuleExpression

            fun unary(): OfflineRuleExpression = when (val token = next()) {
                null, ")", "AND", "OR" -> throw IllegalArgumentException("Expected a term at ${token ?: "the end"}")
                "NOT" -> {
                    position++
                    OfflineRuleExpression.Not(unary())
                }
                "(" -> {
                    position++
                    or().also { expect(")") }
                }
                else -> {
                    position++
                    OfflineRuleExpression.Term(token)
                }
            }

            fun and(): OfflineRuleExpression {
                val children = mutableListOf(unary())
                while (next() != null && next() != ")" && next() != "OR") {
                    if (next() == "AND") position++
                    children.add(unary())
                }
                return group(children, true)
            }

            or = {
                val children = mutableListOf(and())
                while (next() == "OR") {
                    position++
                    children.add(and())
                }
                group(children, false)
            }

            val expression = or()
            require(position == tokens.size) { "Unexpected ${next()}" }
            return expression
        }

        /**
         * Throws IllegalArgumentException with a message when [text] is not a rule: a v2
         * expression that doesn't parse, or a term (or plain query) that [OfflineRuleQuery.parse]
         * refuses. A blank text is no rule and passes.
         */
        @JvmStatic
        fun validate(text: String) {
            if (text.isBlank()) return
            if (text.startsWith(V2_PREFIX)) terms(parseV2(text)).forEach { OfflineRuleQuery.parse(it.raw) }
            else OfflineRuleQuery.parse(text)
        }

        private fun terms(expression: OfflineRuleExpression): List<OfflineRuleExpression.Term> = when (expression) {
            is OfflineRuleExpression.Term -> listOf(expression)
            is OfflineRuleExpression.Not -> terms(expression.child)
            is OfflineRuleExpression.All -> expression.children.flatMap(::terms)
            is OfflineRuleExpression.Any -> expression.children.flatMap(::terms)
        }

        /** Splits into "(", ")", the operators and terms; a quoted part, with "" inside, stays in its term. */
        private fun tokens(text: String): List<String> {
            val tokens = mutableListOf<String>()
            var index = 0
            while (index < text.length) {
                val char = text[index]
                when {
                    char.isWhitespace() -> index++
                    char == '(' || char == ')' -> {
                        tokens.add(char.toString())
                        index++
                    }
                    else -> {
                        val start = index
                        var quoted = false
                        while (index < text.length) {
                            val current = text[index]
                            if (current == '"') quoted = !quoted
                            else if (!quoted && (current.isWhitespace() || current == '(' || current == ')')) break
                            index++
                        }
                        require(!quoted) { "Missing closing quote in: $text" }
                        tokens.add(text.substring(start, index))
                    }
                }
            }
            return tokens
        }
    }
}
