/*
 * Horizontal, non-reversed LinearLayoutManager with predictive item animations turned off, so
 * RecyclerView runs only simple change animations.
 */
package com.zenvarel.mboxlauncher.utils

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HomeLinearLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
