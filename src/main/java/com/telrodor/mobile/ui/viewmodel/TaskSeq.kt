package com.telrodor.mobile.ui.viewmodel

import java.util.concurrent.atomic.AtomicLong

/**
 * The id sequence of upload tasks. BackupViewModel seeds it with the largest restored id, so new
 * ids (and the temp file names `upload_<id>`) never repeat one from an earlier run.
 */
internal val TaskSeq = AtomicLong(0)
