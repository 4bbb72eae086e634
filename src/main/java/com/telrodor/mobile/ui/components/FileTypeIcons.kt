package com.telrodor.mobile.ui.components

import android.graphics.Bitmap

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.shape.RoundedCornerShape

import com.telrodor.mobile.ui.theme.AppColors

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val IMAGE_EXTS = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "svg", "ico")
val VIDEO_EXTS = setOf("mp4", "avi", "mov", "mkv", "wmv", "flv", "webm", "m4v", "3gp")
val DOC_EXTS = setOf("pdf", "doc", "docx", "txt", "md", "xls", "xlsx", "ppt", "pptx", "csv", "rtf", "odt", "ods", "odp")

/**
 * 本地 / 浏览列表的文件缩略图：
 *  - 文件夹    → 文件夹图标
 *  - 图片      → 真实图片缩略图（decodeFile，失败回退图标）
 *  - 视频      → 视频首帧 + 播放角标（MediaMetadataRetriever，失败回退图标 + 角标）
 *  - 文档/其他 → 类型角标（PDF/DOC/TXT…）或扩展名图标
 *
 * [file] 为 null 表示无本地文件，直接按扩展名显示图标。
 */
@Composable
fun FileThumb(
    file: File?,
    name: String,
    isDir: Boolean,
    size: Dp = 46.dp,
) {
    // The default "" is used when there is no dot. Only the last segment counts: "a.tar.gz" →
    // "gz". Lowercasing lets the lowercase extension sets match "IMG.JPG".
    val ext = name.substringAfterLast('.', "").lowercase()
    // With no local file, media extensions count as neither image nor video. They get the plain
    // file colours and icon.
    val isImage = file != null && ext in IMAGE_EXTS
    val isVideo = file != null && ext in VIDEO_EXTS

    /* 图片 / 视频的真实缩略图：走 [ThumbCache]，命中即显，未命中则异步解码后写入缓存 */
    var bmp by remember(file?.path) {
        mutableStateOf<Bitmap?>(if (file != null) ThumbCache.get(file.path) else null)
    }
    // The decode only launches on a cache miss. Changing the path cancels the running decode and
    // starts a new one.
    if (bmp == null && file != null && (isImage || isVideo)) {
        LaunchedEffect(file.path) {
            val b = withContext(Dispatchers.IO) {
                if (isImage) decodeThumb(file.path) else decodeVideoThumb(file.path)
            }
            // A failed decode is neither cached nor stored. bmp stays null and the icon fallback
            // shows.
            if (b != null) {
                ThumbCache.put(file.path, b)
                bmp = b
            }
        }
    }

    // Directories and media never get a badge. Media whose decode is pending or failed fall
    // through to the plain icon branch.
    val badge = if (!isDir && !isImage && !isVideo) typeBadge(ext) else null

    Box(
        modifier = Modifier
            .size(size)
            .clip(RoundedCornerShape(8.dp))
            .background(
                when {
                    isDir -> Color.Transparent
                    isImage -> AppColors.imageBg
                    isVideo -> AppColors.videoBg
                    else -> AppColors.fileBg
                },
            ),
        contentAlignment = Alignment.Center,
    ) {
        val thumb = bmp
        // Order matters. A directory wins over any bitmap. A video without a frame keeps the play
        // badge. Images with no bitmap reach the last branch, tinted with the image accent.
        when {
            isDir -> FolderIcon(size = 0.65f * size)
            thumb != null -> {
                Image(
                    bitmap = thumb.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )
                if (isVideo) PlayBadge()
            }
            // 视频首帧解码失败：视频图标 + 播放角标，保留“这是视频”的辨识度
            isVideo -> {
                Box(contentAlignment = Alignment.Center) {
                    Icon(n3.l_2.B(), null, Modifier.size(0.48f * size), tint = AppColors.videoAccent)
                    PlayBadge()
                }
            }
            badge != null -> {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(
                        imageVector = pickIcon(name),
                        contentDescription = null,
                        modifier = Modifier.size(0.39f * size),
                        tint = badge.second,
                    )
                    Spacer(Modifier.height(2.dp))
                    Text(
                        text = badge.first,
                        color = badge.second,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            else -> Icon(
                imageVector = pickIcon(name),
                contentDescription = null,
                modifier = Modifier.size(0.52f * size),
                tint = if (isImage) AppColors.imageAccent else AppColors.fileAccent,
            )
        }
    }
}

/* 视频角标：半透明圆 + 白色播放三角，标示“这是视频” */
@Composable
private fun PlayBadge() {
    // Fixed size that ignores the thumb size, so it looks the same on 36dp and 46dp tiles.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(Color(0x99000000))
            .padding(3.dp),
        contentAlignment = Alignment.Center,
    ) {
        /* 10dp 的小徽标，尺寸不随 size 缩放 */
        Icon(Icons.Filled.PlayArrow, null, Modifier.size(10.dp), tint = Color.White)
    }
}

/**
 * 远端文件的缩略图：经 [fetch] 拉取字节后解码，缓存进 [ThumbCache]，以 `pc:path` 为 key，
 * 再次显示同一文件时直接命中、不再拉取。非图片/视频或拉取失败时显示类型图标。
 */
@Composable
fun RemoteFileThumb(
    path: String,
    name: String,
    fetch: suspend (String) -> ByteArray?,
    size: Dp = 36.dp,
) {
    val ext = name.substringAfterLast('.', "").lowercase()
    val isMedia = ext in IMAGE_EXTS || ext in VIDEO_EXTS
    // The prefix keeps remote entries apart from local file paths, which share the same cache.
    val key = "pc:$path"

    var bmp by remember(key) { mutableStateOf(ThumbCache.get(key)) }
    // Non-media names never trigger a fetch, but a cached entry under the key is still shown.
    if (isMedia && bmp == null) {
        LaunchedEffect(key) {
            // Only the fetch runs on IO. The decode below runs back on the effect's own context,
            // without downsampling.
            val bytes = withContext(Dispatchers.IO) { fetch(path) }
            if (bytes != null) {
                val b = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                if (b != null) {
                    ThumbCache.put(key, b)
                    bmp = b
                }
            }
        }
    }

    val thumb = bmp
    if (thumb != null) {
        Box(
            modifier = Modifier
                .size(size)
                .clip(RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                bitmap = thumb.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
            if (ext in VIDEO_EXTS) PlayBadge()
        }
    } else {
        /* 文档 / 拉取失败：退回纯类型字形（无本地文件可解） */
        TypeIconTile(name, size = size)
    }
}

/**
 * 纯类型字形方块（无文件可解码）：图片/视频/文档角标 + 配色。
 * size 为方块边长。不传 modifier 时与 RemoteFileThumb 的回退外观一致。
 */
@Composable
fun TypeIconTile(name: String, size: Dp = 40.dp, modifier: Modifier = Modifier) {
    val ext = name.substringAfterLast('.', "").lowercase()
    val isImage = ext in IMAGE_EXTS
    val isVideo = ext in VIDEO_EXTS
    // With no file here, media extensions always show a plain tinted icon and never a badge.
    val badge = if (isImage || isVideo) null else typeBadge(ext)

    Box(
        modifier = modifier
            .size(size)
            .clip(RoundedCornerShape(8.dp))
            .background(
                when {
                    isImage -> AppColors.imageBg
                    isVideo -> AppColors.videoBg
                    else -> AppColors.fileBg
                },
            ),
        contentAlignment = Alignment.Center,
    ) {
        when {
            isImage -> Icon(
                imageVector = pickIcon(name),
                contentDescription = null,
                modifier = Modifier.size(0.50f * size),
                tint = AppColors.imageAccent,
            )
            isVideo -> Icon(n3.l_2.B(), null, Modifier.size(0.50f * size), tint = AppColors.videoAccent)
            badge != null -> {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(pickIcon(name), null, Modifier.size(0.40f * size), tint = badge.second)
                    Spacer(Modifier.height(2.dp))
                    Text(badge.first, color = badge.second, fontSize = 9.sp, fontWeight = FontWeight.Bold)
                }
            }
            else -> Icon(
                imageVector = pickIcon(name),
                contentDescription = null,
                modifier = Modifier.size(0.50f * size),
                tint = AppColors.fileAccent,
            )
        }
    }
}

/* 缩略图解码的目标边长（px）。 */
internal const val THUMB_MAX = 144

/**
 * 按二次幂降采样把图片文件解码成缩略图：采样率一直加倍，直到宽或高再减半就会小于 [max]。
 * 无尺寸或解码异常返回 null（调用方回退图标）。
 */
internal fun decodeThumb(path: String, max: Int = THUMB_MAX): Bitmap? = try {
    val opts = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
    // Bounds-only pass: no pixels are allocated and this call returns null. Only
    // outWidth/outHeight are read. They stay non-positive when the file is missing or not a
    // decodable image.
    android.graphics.BitmapFactory.decodeFile(path, opts)
    if (opts.outWidth <= 0 || opts.outHeight <= 0) {
        null
    } else {
        /* 宽高都仍不小于 max 时继续加倍采样率 */
        var sampleSize = 1
        // Example with max 144 on a 4000×3000 image: the rate goes 2, 4, 8, 16, then stops because
        // 4000/32 = 125 < 144. That gives 250×187. The shorter side stays at or above max whenever
        // it started there. If either side is already under 2·max, the rate stays 1 and the image
        // decodes at full size.
        while (opts.outWidth / (sampleSize * 2) >= max && opts.outHeight / (sampleSize * 2) >= max) {
            sampleSize *= 2
        }
        // A fresh Options is needed, because reusing the bounds-only one would again yield no
        // bitmap. The rate is always a power of two.
        android.graphics.BitmapFactory.Options().apply { inSampleSize = sampleSize }
            .let { android.graphics.BitmapFactory.decodeFile(path, it) }
    }
} catch (_: Exception) {
    null
}

/**
 * 解码视频首帧作缩略图（含同采样二次降采样）。
 * 用 [android.media.MediaMetadataRetriever] 取 0us 帧（OPTION_CLOSEST_SYNC 取关键帧）；
 * 拿到全分辨率帧后按 [max] 降采样。任何异常返回 null。
 */
internal fun decodeVideoThumb(path: String, max: Int = THUMB_MAX): Bitmap? {
    val retriever = android.media.MediaMetadataRetriever()
    return try {
        retriever.setDataSource(path)
        val frame = retriever.getFrameAtTime(0, android.media.MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            ?: return null
        val w = frame.width
        val h = frame.height
        if (w <= 0 || h <= 0) {
            frame.recycle()
            null
        } else {
            /* 同图片降采样：宽高都仍不小于 max 时继续加倍，再按该倍数缩放 */
            var sampleSize = 1
            // Same rule as decodeThumb, but applied after the full-resolution frame is already in
            // memory.
            while (w / (sampleSize * 2) >= max && h / (sampleSize * 2) >= max) sampleSize *= 2
            Bitmap.createScaledBitmap(frame, w / sampleSize, h / sampleSize, true).also {
                // createScaledBitmap can return the source itself when the size is unchanged (sampleSize =
                // 1). Recycling it then would hand back a dead bitmap.
                if (it !== frame) frame.recycle()
            }
        }
    } catch (_: Exception) {
        null
    } finally {
        // A failing release is swallowed so it cannot replace the frame already chosen as the
        // result.
        try {
            retriever.release()
        } catch (_: Exception) {
        }
    }
}

fun pickIcon(name: String): ImageVector = when (name.substringAfterLast('.', "").lowercase()) {
    "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic" -> a.a_2.B()
    "mp4", "mov", "avi", "mkv", "wmv", "flv", "webm", "3gp" -> n3.l_2.B()
    "mp3", "wav", "aac", "m4a", "flac" -> U0.c_2.z()
    "md", "csv", "doc", "docx", "pdf", "ppt", "pptx", "txt", "xls", "xlsx" -> n3.d_2.n()
    else -> n3.l_2.v()
}

/**
 * 按扩展名返回 角标文字 + 颜色。null 表示无角标（沿用扩展名图标）。
 */
fun typeBadge(ext: String): Pair<String, Color>? = when (ext) {
    "pdf" -> "PDF" to Color(0xFFE2574C)
    "doc", "docx", "odt", "rtf" -> "DOC" to Color(0xFF2B579A)
    "xls", "xlsx", "csv", "ods" -> "XLS" to Color(0xFF21A366)
    "ppt", "pptx", "odp" -> "PPT" to Color(0xFFD24726)
    "txt", "md", "log" -> "TXT" to Color(0xFF5B6B7C)
    "zip", "rar", "7z", "tar", "gz" -> "ZIP" to Color(0xFFD9A441)
    "apk" -> "APK" to Color(0xFF8BC34A)
    "mp3", "wav", "m4a", "aac", "flac", "ogg", "wma", "amr" -> "MP3" to Color(0xFF7C4DFF)
    else -> null
}
