/*
 * Carries one red envelope id as a mutable long field.
 */
package com.quaronia.live.live.event;

public class RedEnvelopSendDialogEvent {
   public long redEnvelopeId;

    public RedEnvelopSendDialogEvent(long redEnvelopeId){
        this.redEnvelopeId = redEnvelopeId;
    }
}
