package com.telrodor.mobile.ui.components

/** One block of [MarkdownText]'s input, as the parser yields it and the renderer draws it. */
internal sealed class MdBlock {
    data class Header(val level: Int, val text: String) : MdBlock()
    data class Paragraph(val text: String) : MdBlock()
    data class Bullet(val indent: Int, val text: String) : MdBlock()
    data class Quote(val text: String) : MdBlock()
    data class Code(val code: String) : MdBlock()
    data class Table(val rows: List<List<String>>) : MdBlock()
    /**
     * A data class needs at least one constructor property, so this placeholder parameter is
     * required.
     */
    data class Rule(val none: Int = 0) : MdBlock()
}
