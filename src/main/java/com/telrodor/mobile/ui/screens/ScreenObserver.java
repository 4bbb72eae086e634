/*
 * A LifecycleEventObserver that forwards every lifecycle event, together with values captured at
 * construction, to one of two static handlers. The constructor used fixes kind: the PairViewModel
 * constructor sets 0 and routes to ScreenLifecycleEffect.handleEvent, and the Context-and-File
 * constructor sets 1 and routes to StorageAccessEvents.handleEvent. The meaning of payload, first
 * and second changes with kind, so they are read only by the matching case.
 */
package com.telrodor.mobile.ui.screens;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.telrodor.mobile.ui.viewmodel.PairViewModel;

import java.io.File;

import androidx.compose.runtime.MutableState;

/**
 * Lifecycle observer shared by the backup and file picker screens;
 * {@code kind} selects which screen's handler receives the event.
 */
public final class ScreenObserver implements LifecycleEventObserver {
    /**
     * Final and set only by the two constructors, so it is always 0 or 1.
     */
    public final int kind;
    public final Context context;
    /**
     * A PairViewModel when kind is 0, a File directory when kind is 1.
     */
    public final Object payload;
    /**
     * viewWebUri when kind is 0, viewHost when kind is 1.
     */
    public final MutableState first;
    /**
     * host when kind is 0, context2 when kind is 1.
     */
    public final MutableState second;

    public ScreenObserver(PairViewModel viewModel, MutableState viewWebUri,
                               Context context, MutableState host) {
        this.kind = 0;
        this.payload = viewModel;
        this.first = viewWebUri;
        this.context = context;
        this.second = host;
    }

    public ScreenObserver(Context context, File directory,
                               MutableState viewHost, MutableState context2) {
        this.kind = 1;
        this.context = context;
        this.payload = directory;
        this.first = viewHost;
        this.second = context2;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (kind) {
            case 0:
                ScreenLifecycleEffect.handleEvent(
                    (PairViewModel) payload, first, context, second, owner, event);
                return;
            // default rather than case 1, so kind 1 lands here; given how kind is set, no other
            // value reaches it.
            default:
                StorageAccessEvents.handleEvent(
                    context, (File) payload, first, second, owner, event);
                return;
        }
    }
}
