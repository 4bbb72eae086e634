package com.telrodor.mobile.network

/** Where an interrupted upload stands: the PC's upload session and the bytes it already holds. */
data class ChunkResume(val uploadId: String, val offset: Long)

/** Result of [ApiClient.uploadFileWithProgress]. */
sealed class ChunkResult {
    /** 文件已完整保存到电脑 */
    object Success : ChunkResult()

    /** 电脑端没有分片上传接口（旧版本） */
    object LegacyFallback : ChunkResult()

    /** 传输中断；下次带上 [resume] 从已保存的字节处继续 */
    data class Interrupted(val resume: ChunkResume, val reason: String) : ChunkResult()

    /** 电脑端拒绝或无法开始上传；重试需从头开始 */
    data class Failed(val reason: String) : ChunkResult()
}
