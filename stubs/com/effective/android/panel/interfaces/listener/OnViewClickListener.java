// Stand-in for the panel-switch library (com.effective.android.panel), which no registry here serves.
package com.effective.android.panel.interfaces.listener;

import android.view.View;

public interface OnViewClickListener {
    void onClickBefore(View view);
}
