package com.telrodor.mobile.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Laptop
import androidx.compose.material.icons.filled.LinkOff
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors

/**
 * Each val holds one lambda instance that captures nothing, so every call site shares it and no
 * new lambda is allocated per composition. Content that needs state or parameters cannot be added
 * here without losing that sharing.
 */
object ComposableSingletons {

    /**
     * Lambdas typed with a RowScope receiver (lambda_1, lambda_13, lambda_14) can only be passed
     * to slots that invoke them inside a Row. The other lambdas take no receiver and fit any plain
     * composable slot. lambda_8 and lambda_10 are identical, as are lambda_9 and lambda_12.
     */
    object UnifiedTopBarKt {
        // 取消按钮
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(
                text = "取消"
            )
        }

        // "连接电脑" 文本
        internal val lambda_2: @Composable () -> Unit = {
            Text(
                text = "连接电脑",
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }

        // "局域网" 文本
        internal val lambda_3: @Composable () -> Unit = {
            Text(
                text = "局域网",
                fontSize = 12.sp
            )
        }

        // "公网" 文本
        internal val lambda_4: @Composable () -> Unit = {
            Text(
                text = "公网",
                fontSize = 12.sp
            )
        }

        // "电脑地址 (IP:端口)" 文本
        internal val lambda_5: @Composable () -> Unit = {
            Text(
                text = "电脑地址 (IP:端口)"
            )
        }

        // "例: 192.168.1.100:5152" 文本
        internal val lambda_6: @Composable () -> Unit = {
            Text(
                text = "例: 192.168.1.100:5152"
            )
        }

        // 图标
        internal val lambda_7: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.Laptop,
                contentDescription = null
            )
        }

        // "6位配对码" 文本
        internal val lambda_8: @Composable () -> Unit = {
            Text(
                text = "6位配对码"
            )
        }

        // 图标
        internal val lambda_9: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.Lock,
                contentDescription = null
            )
        }

        // "6位配对码" 文本
        internal val lambda_10: @Composable () -> Unit = {
            Text(
                text = "6位配对码"
            )
        }

        // "输入电脑端显示的配对码" 文本
        internal val lambda_11: @Composable () -> Unit = {
            Text(
                text = "输入电脑端显示的配对码"
            )
        }

        // 图标
        internal val lambda_12: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.Lock,
                contentDescription = null
            )
        }

        // "去连接" 按钮
        internal val lambda_13: @Composable RowScope.() -> Unit = {
            Text(
                text = "去连接"
            )
        }

        // "稍后" 按钮
        internal val lambda_14: @Composable RowScope.() -> Unit = {
            Text(
                text = "稍后"
            )
        }

        // 图标
        internal val lambda_15: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.LinkOff,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = AppColors.error
            )
        }

        // "未连接电脑" 文本
        internal val lambda_16: @Composable () -> Unit = {
            Text(
                text = "未连接电脑",
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }

        // "此功能需要连接电脑端灵牛才能使用。请先配对连接。" 说明
        internal val lambda_17: @Composable () -> Unit = {
            Text(
                text = "此功能需要连接电脑端灵牛才能使用。请先配对连接。",
                color = AppColors.onSurfaceVariant,
                fontSize = 14.sp
            )
        }
    }

    /**
     * Every RowScope label here uses 13.sp with Color.White and FontWeight.Medium. Every plain "关闭" label
     * uses 13.sp with onSurfaceVariant, so the two kinds differ only in colour and weight.
     */
    object UpdateDialogKt {
        // "关闭" 文本
        internal val lambda_1: @Composable () -> Unit = {
            Box(
                contentAlignment = Alignment.Center
            ) {
                // This "关闭" box is repeated verbatim in lambda_3 and lambda_6. Editing one leaves
                // the other two unchanged, so change all three to keep the dialog states
                // consistent.
                Text(
                    text = "关闭",
                    color = AppColors.onSurfaceVariant,
                    fontSize = 13.sp
                )
            }
        }

        // "立即下载更新" 按钮文本
        internal val lambda_2: @Composable RowScope.() -> Unit = {
            Text(
                text = "立即下载更新",
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // "关闭" 文本
        internal val lambda_3: @Composable () -> Unit = {
            Box(
                contentAlignment = Alignment.Center
            ) {
                // This is identical to lambda_1 and lambda_6.
                Text(
                    text = "关闭",
                    color = AppColors.onSurfaceVariant,
                    fontSize = 13.sp
                )
            }
        }

        // "重试" 按钮文本
        internal val lambda_4: @Composable RowScope.() -> Unit = {
            Text(
                text = "重试",
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // "关闭" 按钮文本
        internal val lambda_5: @Composable RowScope.() -> Unit = {
            Text(
                text = "关闭",
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // "关闭" 文本
        internal val lambda_6: @Composable () -> Unit = {
            Box(
                contentAlignment = Alignment.Center
            ) {
                // This is identical to lambda_1 and lambda_3.
                Text(
                    text = "关闭",
                    color = AppColors.onSurfaceVariant,
                    fontSize = 13.sp
                )
            }
        }

        // "检查更新" 按钮文本
        internal val lambda_7: @Composable RowScope.() -> Unit = {
            Text(
                text = "检查更新",
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // 图标和 "版本更新" 标题
        internal val lambda_8: @Composable () -> Unit = {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The fixed 22.dp size keeps the icon the same regardless of the title's font
                // size.
                Icon(
                    imageVector = Icons.Filled.SystemUpdate,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = AppColors.primary
                )
                // The 8.dp gap after the 22.dp icon puts the title 30.dp from the row start.
                Spacer(modifier = Modifier.width(8.dp))
                // At 16.sp the title is larger than every 13.sp label in this object.
                Text(
                    text = "版本更新",
                    color = AppColors.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
