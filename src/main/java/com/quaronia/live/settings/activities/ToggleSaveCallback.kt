/*
 * Reports the result of saving one general privacy switch. On success it shows a confirmation
 * toast; on failure it shows a network-error toast and sets the button to the opposite of the
 * state that was sent.
 */
package com.quaronia.live.settings.activities

import android.widget.CompoundButton
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.live.R
import unnamed.ApiCallback

internal class ToggleSaveCallback(
    private val button: CompoundButton,
    private val checked: Boolean,
) : ApiCallback<EmptyData?>() {

    override fun onFailed(apiException: ApiException) {
        Toaster.show(R.string.network_error_info)
        button.setChecked(!checked)
    }

    override fun onSuccess(emptyData: EmptyData?) {
        Toaster.show(R.string.text_update_success)
    }
}
