package com.telrodor.mobile.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.PairViewModel

/**
 * The "连接电脑" dialog: 局域网 (the PC's `IP:端口` and the 6-digit code) or 公网 (the code only),
 * a way to the QR scanner, and the last pairing error. It only displays: the caller passes the
 * pairing state in and hands the inputs on (PairViewModel's updatePcAddr / updateCode /
 * updateConnectMode / doPair). Nothing is composed while [visible] is false.
 */
@Composable
fun ConnectDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onScanQr: () -> Unit,
    pcAddr: String,
    code: String,
    connecting: Boolean,
    error: String?,
    onPcAddrChange: (String) -> Unit,
    onCodeChange: (String) -> Unit,
    onConnect: () -> Unit,
    connectMode: Int,
    onModeChange: (Int) -> Unit,
) {
    if (!visible) return
    val labels = ComposableSingletons.ConnectDialogSlots
    val lan = connectMode != 1
    AlertDialog(
        onDismissRequest = onDismiss,
        title = labels.connectTitle,
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // 局域网 / 公网 切换
                TabRow(selectedTabIndex = if (lan) 0 else 1, containerColor = Color.Transparent, contentColor = AppColors.primary) {
                    Tab(selected = lan, onClick = { onModeChange(0) }, text = labels.lanTab)
                    Tab(selected = !lan, onClick = { onModeChange(1) }, text = labels.publicTab)
                }
                if (lan) {
                    OutlinedTextField(
                        value = pcAddr, onValueChange = onPcAddrChange,
                        label = labels.pcAddrLabel, placeholder = labels.pcAddrPlaceholder, leadingIcon = labels.pcAddrIcon,
                        singleLine = true, modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                    )
                    OutlinedTextField(
                        value = code, onValueChange = onCodeChange,
                        label = labels.codeLabel, leadingIcon = labels.codeIcon,
                        singleLine = true, modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    )
                } else {
                    // 公网模式只输配对码
                    OutlinedTextField(
                        value = code, onValueChange = onCodeChange,
                        label = labels.publicCodeLabel, placeholder = labels.publicCodePlaceholder, leadingIcon = labels.publicCodeIcon,
                        singleLine = true, modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    )
                }
                TextButton(onClick = onScanQr, enabled = !connecting) {
                    Icon(Icons.Filled.QrCodeScanner, contentDescription = null, modifier = Modifier.size(18.dp))
                    Spacer(Modifier.width(6.dp))
                    Text("扫码连接", fontSize = 13.sp)
                }
                if (error != null) Text(error, fontSize = 12.sp, color = AppColors.error)
            }
        },
        confirmButton = {
            Button(
                onClick = onConnect,
                enabled = !connecting && code.isNotBlank() && (!lan || pcAddr.isNotBlank()),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
            ) {
                if (connecting) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp)
                        Spacer(Modifier.width(8.dp))
                        Text("连接中…")
                    }
                } else {
                    Text("连接")
                }
            }
        },
        dismissButton = { TextButton(onClick = onDismiss, content = labels.cancelLabel) },
        shape = RoundedCornerShape(16.dp),
        containerColor = Color.White,
    )
}

/**
 * [ConnectDialog] wired to the shared [PairViewModel], as the tabs show it: the inputs go to the
 * view model, a failed pairing shows its message, and [onDismiss] is called once the PC is
 * connected and online.
 */
@Composable
fun PairConnectDialog(pairVm: PairViewModel, visible: Boolean, onDismiss: () -> Unit, onScanQr: () -> Unit) {
    val pairSt by pairVm.state.collectAsState()
    val online = pairSt.connected && pairSt.online
    // 连接成功后关闭弹窗
    LaunchedEffect(online) { if (online) onDismiss() }
    ConnectDialog(
        visible = visible,
        onDismiss = onDismiss,
        onScanQr = onScanQr,
        pcAddr = pairSt.pcAddr, code = pairSt.code, connecting = pairSt.connecting,
        error = pairSt.result?.takeIf { !it.ok }?.msg,
        onPcAddrChange = pairVm::updatePcAddr,
        onCodeChange = pairVm::updateCode,
        onConnect = { pairVm.doPair() },
        connectMode = pairSt.connectMode,
        onModeChange = pairVm::updateConnectMode,
    )
}
