/*
 * Turns a markdown-like string into Compose UI in two stages. parseMarkdownBlocks walks the lines
 * once and groups them into MdBlock values: paragraphs, headers, bullets, quotes, fenced code,
 * rules and pipe tables. MarkdownText caches that list for each distinct text and lays the blocks
 * out in a column through RenderBlock. Text-bearing blocks pass through buildInlineSpans, which
 * uses INLINE_RE to turn code, bold, italic, strikethrough and link markup into styled
 * AnnotatedString ranges. Tables are laid out by RenderTable.
 */
package com.telrodor.mobile.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors

/**
 * A lightweight markdown renderer. Not a full CommonMark implementation—just
 * these patterns: bold (**text**), italic (*text*), inline code (`text`),
 * bullet lists, horizontal rules, header lines (### → bolder text),
 * fenced code blocks, blockquotes, links [text](url), strikethrough ~~text~~,
 * and pipe tables (| col | col | …). Anything not matched falls through as
 * plain text.
 */
@Composable
fun MarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp,
    lineHeight: TextUnit = 21.sp,
    color: Color = AppColors.onSurface,
) {
    // Break the incoming text into logical blocks so the renderer can process
    // each block independently of the raw newlines.
    val blocks = remember(text) { parseMarkdownBlocks(text) }

    // Render each block as its own Compose node.
    if (blocks.isEmpty()) {
        // The list is empty when the text is blank or holds only separator-only table rows, so the
        // raw string is shown as one plain Text.
        Text(text, fontSize = fontSize, color = color, modifier = modifier, lineHeight = lineHeight)
    } else {
        // Blank lines never become blocks, so the gap between blocks is always this fixed 5.dp,
        // however many blank lines the source had.
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(5.dp)) {
            blocks.forEach { block ->
                RenderBlock(block, fontSize, lineHeight, color)
            }
        }
    }
}

// ── block rendering ──

@Composable
private fun RenderBlock(block: MdBlock, fontSize: TextUnit, lineHeight: TextUnit, color: Color) {
    when (block) {
        is MdBlock.Paragraph -> {
            val ann = buildInlineSpans(block.text, color)
            Text(ann, color = color, fontSize = fontSize, lineHeight = lineHeight)
        }

        is MdBlock.Header -> {
            // The level is the count of leading '#', from 1 to 6. Levels 3 to 6 all share 15.sp,
            // and the line height is size + 3, for example 17.sp gives 20.sp.
            val headerSize = when (block.level) {
                1 -> 17.sp
                2 -> 16.sp
                else -> 15.sp
            }
            val ann = buildInlineSpans(block.text, color)
            Text(
                ann,
                color = color,
                fontSize = headerSize,
                fontWeight = FontWeight.Bold,
                lineHeight = (headerSize.value + 3).sp,
            )
        }

        is MdBlock.Bullet -> Row(modifier = Modifier.padding(start = (block.indent * 12).dp)) {
            // bullet dot
            Text("•", color = AppColors.primary, fontSize = fontSize,
                modifier = Modifier.padding(end = 6.dp))
            val ann = buildInlineSpans(block.text, color)
            // weight(1f, fill = false) lets long bullet text wrap inside the width left after the
            // dot instead of overflowing the row. The row is indented by 12.dp per indent level
            // from the parser.
            Text(ann, color = color, fontSize = fontSize, lineHeight = lineHeight, modifier = Modifier.weight(1f, fill = false))
        }

        is MdBlock.Quote -> {
            // A bold primary-coloured bar glyph marks the quote. Merged quote lines keep their
            // '\n' separators, so each source line still starts on its own visual line.
            val ann = buildAnnotatedString {
                withStyle(SpanStyle(color = AppColors.primary, fontWeight = FontWeight.Bold)) { append("▎ ") }
                append(buildInlineSpans(block.text, color))
            }
            Text(ann, color = color, fontSize = fontSize, lineHeight = lineHeight,
                modifier = Modifier.padding(start = 2.dp))
        }

        is MdBlock.Code -> {
            // Render as a mono-font block with a light background.
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.surfaceVariant)
                    .padding(horizontal = 10.dp, vertical = 8.dp)
            ) {
                // Code is not inline-parsed and ignores fontSize. Horizontal scrolling keeps long
                // lines on one line instead of wrapping them.
                Text(
                    block.code,
                    fontFamily = FontFamily.Monospace,
                    fontSize = 12.sp,
                    color = AppColors.onSurface,
                    lineHeight = 17.sp,
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                )
            }
        }

        is MdBlock.Rule -> {
            HorizontalDivider(Modifier.padding(vertical = 3.dp), thickness = 0.5.dp,
                color = AppColors.outline.copy(alpha = 0.6f))
        }

        is MdBlock.Table -> {
            RenderTable(block.rows, fontSize, color)
        }
    }
}

// ── table rendering ──

@Composable
private fun RenderTable(
    rows: List<List<String>>,
    fontSize: TextUnit,
    color: Color,
) {
    // First row is the header.  Column count = max width.
    val colCount = rows.maxOf { it.size }
    // rows must not be empty, because maxOf throws on an empty list. parseMarkdownBlocks only
    // emits a Table that has at least one row.
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.surfaceVariant.copy(alpha = 0.35f))
    ) {
        rows.forEachIndexed { rowIdx, row ->
            val isHeader = rowIdx == 0
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(if (isHeader) AppColors.primaryLight else Color.Transparent)
            ) {
                for (c in 0 until colCount) {
                    // Short rows are padded with blank cells so every row has colCount
                    // equal-weight columns that line up. For example, a 3-cell header over a
                    // 2-cell row leaves the third cell blank.
                    val cell = if (c in row.indices) row[c] else ""
                    val ann = buildInlineSpans(cell, color)
                    // With the default 14.sp, cells use 13.sp text and 17.sp line height.
                    Text(
                        ann,
                        color = color,
                        fontSize = (fontSize.value - 1).sp,
                        fontWeight = if (isHeader) FontWeight.SemiBold else FontWeight.Normal,
                        lineHeight = (fontSize.value + 3).sp,
                        modifier = Modifier.weight(1f).padding(horizontal = 6.dp, vertical = 6.dp),
                    )
                }
            }
            // thin row separator (skip after the last row)
            if (rowIdx < rows.size - 1) {
                HorizontalDivider(thickness = 0.5.dp, color = AppColors.outline.copy(alpha = 0.35f))
            }
        }
    }
}

// ── inline span builder (run on a single text chunk, no cross-block concerns) ──

private fun buildInlineSpans(text: String, color: Color): AnnotatedString = buildAnnotatedString {
    // idx is the first character not yet copied. Text between matches is appended verbatim, and
    // each match is replaced by its unwrapped, styled content.
    var idx = 0
    for (m in INLINE_RE.findAll(text)) {
        if (m.range.first > idx) append(text.substring(idx, m.range.first))
        // start is the builder length before the inner text is appended, so each addStyle covers
        // exactly the appended content.
        val start = length
        val gs = m.groups

        // Only one alternative of INLINE_RE matches per hit, so exactly one group is set. The
        // checks follow group order, and the link group falls to else.
        when {
            gs[1]?.value?.isNotEmpty() == true -> { // `code`
                // One backtick is stripped from each end. The regex guarantees at least one
                // character between them.
                val inner = gs[1]!!.value.substring(1, gs[1]!!.value.length - 1)
                append(inner)
                addStyle(SpanStyle(color = color, fontFamily = FontFamily.Monospace, fontSize = 12.5.sp,
                    background = AppColors.surfaceVariant), start, length)
            }
            gs[2]?.value?.isNotEmpty() == true -> { // **bold**
                // The inner text is appended as-is without recursion, so nested markup such as *x*
                // inside bold shows its asterisks literally.
                append(gs[2]!!.value.removePrefix("**").removeSuffix("**"))
                addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, length)
            }
            gs[3]?.value?.isNotEmpty() == true -> { // __bold__
                append(gs[3]!!.value.removePrefix("__").removeSuffix("__"))
                addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, length)
            }
            gs[4]?.value?.isNotEmpty() == true -> { // ~~strikethrough~~
                append(gs[4]!!.value.removePrefix("~~").removeSuffix("~~"))
                addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough, color = AppColors.textTertiary), start, length)
            }
            gs[5]?.value?.isNotEmpty() == true -> { // *italic*
                append(gs[5]!!.value.removePrefix("*").removeSuffix("*"))
                addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, length)
            }
            gs[6]?.value?.isNotEmpty() == true -> { // _italic_
                append(gs[6]!!.value.removePrefix("_").removeSuffix("_"))
                addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, length)
            }
            else -> { // [text](url)
                // Only the text between '[' and the first ']' is kept. The URL is dropped, so the
                // span is styled like a link but carries no target.
                val raw = (gs[7]?.value ?: "").substringAfter("[")
                    .let { s -> val e = s.indexOf("]"); if (e != -1) s.substring(0, e) else s }
                append(raw)
                addStyle(SpanStyle(color = AppColors.primary, textDecoration = TextDecoration.Underline), start, length)
            }
        }
        // range.last is inclusive, hence the +1.
        idx = m.range.last + 1
    }
    // Copies any text after the last match, or the whole string when nothing matched.
    if (idx < text.length) append(text.substring(idx))
}

// ── regex constants ──

private val HDR_RE = Regex("^#{1,6}\\s+")

/**
 * Three or more of one character, either '-', '*' or '_', with optional trailing spaces. Spaced
 * forms such as "- - -" fall through to the bullet check.
 */
private val RULE_RE = Regex("^(-{3,}|\\*{3,}|_{3,})\\s*$")

/**
 * A space is required after the marker, so "**bold**" or "-x" at line start is not treated as a
 * bullet.
 */
private val BULLET_RE = Regex("^\\s*[-*+]\\s+")

/**
 * Matches alignment cells such as "---", ":--" or ":---:", which need at least two dashes.
 */
private val TABLE_SEP_RE = Regex("^:?-{2,}:?$")

/**
 * Group numbers 1 to 7 are read by buildInlineSpans. Because "**" and "__" come before "*" and
 * "_", doubled markers become bold first. Only the two bold forms can span newlines. Underscore
 * italics need a non-word character on both sides, so snake_case stays literal.
 */
private val INLINE_RE = Regex(
    """(`[^`\n]+`)|""" +
    """(\*\*[\s\S]+?\*\*)|""" +
    """(__[\s\S]+?__)|""" +
    """(~~[^~\n]+~~)|""" +
    """(\*[^*\n]+\*)|""" +
    """((?<!\w)_[^_\n]+_(?!\w))|""" +
    """(\[[^\]\n]+]\([^)\s]+\))"""
)

// ── parser ──

private fun parseMarkdownBlocks(text: String): List<MdBlock> {
    val blocks = mutableListOf<MdBlock>()
    val lines = text.split("\n")
    val buf = StringBuilder()

    // Emits the buffered lines as one trimmed Paragraph, if any, and clears the buffer. Each
    // non-paragraph block calls it first so paragraph text ends before that block.
    fun flush() {
        val s = buf.toString().trim()
        if (s.isNotEmpty()) blocks.add(MdBlock.Paragraph(s))
        buf.setLength(0)
    }

    var i = 0
    while (i < lines.size) {
        // Only trailing whitespace is removed, so the bullet indent and the fence checks still see
        // the leading spaces.
        val line = lines[i].trimEnd()

        // ``` fenced code block
        if (line.trim().startsWith("```")) {
            flush()
            val code = StringBuilder()
            // Inner lines are copied untrimmed. An unclosed fence consumes the rest of the text,
            // and the extra i++ past the end just ends the outer loop.
            i++ // skip opening fence
            while (i < lines.size && !lines[i].trim().startsWith("```")) {
                if (code.isNotEmpty()) code.append('\n')
                code.append(lines[i])
                i++
            }
            i++ // skip closing fence
            blocks.add(MdBlock.Code(code.toString()))
            continue
        }

        // horizontal rule
        if (RULE_RE.matches(line)) {
            flush()
            blocks.add(MdBlock.Rule())
            i++; continue
        }

        // heading (# … ######)
        if (HDR_RE.containsMatchIn(line)) {
            flush()
            // HDR_RE is tested on the untrimmed start, so "  # x" and "#tag" are not headers. "###
            // Title" yields level 3, text "Title".
            val level = line.trimStart('#').let { line.length - it.length }
            val text = line.trimStart('#').trim()
            blocks.add(MdBlock.Header(level, text))
            i++; continue
        }

        // pipe table (| col | col | …)
        if (line.startsWith("|") && line.count { it == '|' } >= 2) {
            // Entry needs a '|' at column 0 and at least two pipes. The inner loop trims each
            // line, so indented following rows still join the table.
            flush()
            val tableRows = mutableListOf<List<String>>()
            while (i < lines.size) {
                val l = lines[i].trim()
                if (!l.startsWith("|")) break
                // Outer pipes are stripped before splitting, so "| a | b |" becomes ["a", "b"].
                val cells = l.trim('|').split("|").map { it.trim() }
                // keep the row unless every non-blank cell is a separator like ---
                if (cells.any { it.isNotBlank() && !TABLE_SEP_RE.matches(it) }) {
                    tableRows.add(cells)
                }
                i++
            }
            if (tableRows.isNotEmpty()) blocks.add(MdBlock.Table(tableRows))
            continue
        }

        // bullet list
        if (BULLET_RE.containsMatchIn(line)) {
            flush()
            // Each two leading spaces make one indent level, so four spaces give level 2, which is
            // 24.dp. drop(1) removes the single marker character.
            val indent = (line.length - line.trimStart().length)
            val text = line.trimStart().drop(1).trim()
            blocks.add(MdBlock.Bullet(indent / 2, text))
            i++; continue
        }

        // quote block
        if (line.trimStart().startsWith(">")) {
            flush()
            val quoteBuf = StringBuilder()
            // Consecutive '>' lines merge into one Quote. Empty quote lines are skipped, so a
            // quote made only of ">" lines holds an empty string.
            while (i < lines.size && lines[i].trimStart().startsWith(">")) {
                val content = lines[i].trimStart().removePrefix(">").trim()
                if (content.isNotEmpty()) {
                    if (quoteBuf.isNotEmpty()) quoteBuf.append('\n')
                    quoteBuf.append(content)
                }
                i++
            }
            blocks.add(MdBlock.Quote(quoteBuf.toString()))
            continue
        }

        // blank line—finish current paragraph
        if (line.isBlank()) {
            flush()
            i++; continue
        }

        // otherwise accumulate into the current paragraph buffer
        if (buf.isNotEmpty()) buf.append('\n')
        buf.append(line)
        i++
    }

    // Emits any paragraph still buffered when the input ends without a blank line.
    flush()
    return blocks
}
