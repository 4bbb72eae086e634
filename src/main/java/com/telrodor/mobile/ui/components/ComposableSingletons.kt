package com.telrodor.mobile.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import v2.x

/**
 * Each val holds one lambda instance that captures nothing, so every call site shares it and no
 * new lambda is allocated per composition. Content that needs state or parameters cannot be added
 * here without losing that sharing.
 */
object ComposableSingletons {

    /**
     * Lambdas typed with a RowScope receiver (cancelLabel, goConnectLabel, laterLabel) can only be passed
     * to slots that invoke them inside a Row. The other lambdas take no receiver and fit any plain
     * composable slot. codeLabel and publicCodeLabel are identical, as are codeIcon and publicCodeIcon.
     */
    object ConnectDialogSlots {
        // 取消按钮
        internal val cancelLabel: @Composable RowScope.() -> Unit = {
            Text(
                text = "取消"
            )
        }

        // "连接电脑" 文本
        internal val connectTitle: @Composable () -> Unit = {
            Text(
                text = "连接电脑",
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.M,
                textAlign = TextAlign.Center
            )
        }

        // "局域网" 文本
        internal val lanTab: @Composable () -> Unit = {
            Text(
                text = "局域网",
                fontSize = 12.sp
            )
        }

        // "公网" 文本
        internal val publicTab: @Composable () -> Unit = {
            Text(
                text = "公网",
                fontSize = 12.sp
            )
        }

        // "电脑地址 (IP:端口)" 文本
        internal val pcAddrLabel: @Composable () -> Unit = {
            Text(
                text = "电脑地址 (IP:端口)"
            )
        }

        // "例: 192.168.1.100:5152" 文本
        internal val pcAddrPlaceholder: @Composable () -> Unit = {
            Text(
                text = "例: 192.168.1.100:5152"
            )
        }

        // 图标
        internal val pcAddrIcon: @Composable () -> Unit = {
            Icon(
                imageVector = C.e_2.p(),
                contentDescription = null
            )
        }

        // "6位配对码" 文本
        internal val codeLabel: @Composable () -> Unit = {
            Text(
                text = "6位配对码"
            )
        }

        // 图标
        internal val codeIcon: @Composable () -> Unit = {
            Icon(
                imageVector = a.a_2.E(),
                contentDescription = null
            )
        }

        // "6位配对码" 文本
        internal val publicCodeLabel: @Composable () -> Unit = {
            Text(
                text = "6位配对码"
            )
        }

        // "输入电脑端显示的配对码" 文本
        internal val publicCodePlaceholder: @Composable () -> Unit = {
            Text(
                text = "输入电脑端显示的配对码"
            )
        }

        // 图标
        internal val publicCodeIcon: @Composable () -> Unit = {
            Icon(
                imageVector = a.a_2.E(),
                contentDescription = null
            )
        }

        // "去连接" 按钮
        internal val goConnectLabel: @Composable RowScope.() -> Unit = {
            Text(
                text = "去连接"
            )
        }

        // "稍后" 按钮
        internal val laterLabel: @Composable RowScope.() -> Unit = {
            Text(
                text = "稍后"
            )
        }

        // 图标
        internal val notConnectedIcon: @Composable () -> Unit = {
            Icon(
                imageVector = x.l(),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = AppColors.error
            )
        }

        // "未连接电脑" 文本
        internal val notConnectedTitle: @Composable () -> Unit = {
            Text(
                text = "未连接电脑",
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.M,
                textAlign = TextAlign.Center
            )
        }

        // "此功能需要连接电脑端灵牛才能使用。请先配对连接。" 说明
        internal val notConnectedText: @Composable () -> Unit = {
            Text(
                text = "此功能需要连接电脑端灵牛才能使用。请先配对连接。",
                color = AppColors.onSurfaceVariant,
                fontSize = 14.sp
            )
        }
    }

    /**
     * Every RowScope label here uses 13.sp with Color.c and FontWeight.H. Every plain "关闭" label
     * uses 13.sp with onSurfaceVariant, so the two kinds differ only in colour and weight.
     */
    object UpdateDialogSlots {
        // "关闭" 文本
        internal val closeLabel: @Composable () -> Unit = {
            Box(
                contentAlignment = Alignment.L
            ) {
                // This "关闭" box is repeated verbatim in retryCloseLabel and checkCloseLabel. Editing one leaves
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
        internal val downloadButtonLabel: @Composable RowScope.() -> Unit = {
            Text(
                text = "立即下载更新",
                color = Color.c,
                fontSize = 13.sp,
                fontWeight = FontWeight.H
            )
        }

        // "关闭" 文本
        internal val retryCloseLabel: @Composable () -> Unit = {
            Box(
                contentAlignment = Alignment.L
            ) {
                // This is identical to closeLabel and checkCloseLabel.
                Text(
                    text = "关闭",
                    color = AppColors.onSurfaceVariant,
                    fontSize = 13.sp
                )
            }
        }

        // "重试" 按钮文本
        internal val retryButtonLabel: @Composable RowScope.() -> Unit = {
            Text(
                text = "重试",
                color = Color.c,
                fontSize = 13.sp,
                fontWeight = FontWeight.H
            )
        }

        // "关闭" 按钮文本
        internal val closeButtonLabel: @Composable RowScope.() -> Unit = {
            Text(
                text = "关闭",
                color = Color.c,
                fontSize = 13.sp,
                fontWeight = FontWeight.H
            )
        }

        // "关闭" 文本
        internal val checkCloseLabel: @Composable () -> Unit = {
            Box(
                contentAlignment = Alignment.L
            ) {
                // This is identical to closeLabel and retryCloseLabel.
                Text(
                    text = "关闭",
                    color = AppColors.onSurfaceVariant,
                    fontSize = 13.sp
                )
            }
        }

        // "检查更新" 按钮文本
        internal val checkButtonLabel: @Composable RowScope.() -> Unit = {
            Text(
                text = "检查更新",
                color = Color.c,
                fontSize = 13.sp,
                fontWeight = FontWeight.H
            )
        }

        // 图标和 "版本更新" 标题
        internal val title: @Composable () -> Unit = {
            Row(
                horizontalArrangement = Arrangement.d,
                verticalAlignment = Alignment.X
            ) {
                // The fixed 22.dp size keeps the icon the same regardless of the title's font
                // size.
                Icon(
                    imageVector = D.k_2.x(),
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
                    fontWeight = FontWeight.L
                )
            }
        }
    }
}
