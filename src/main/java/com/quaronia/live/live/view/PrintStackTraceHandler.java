/*
 * A stateless singleton error handler that prints a Throwable's stack trace and returns Unit.
 * LiveUserInfoDialog.loadData sends failed audience-status requests to it.
 */
package com.quaronia.live.live.view;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrintStackTraceHandler extends Lambda implements Function1 {
    public static final PrintStackTraceHandler INSTANCE = new PrintStackTraceHandler();

    @Override
    public Object invoke(Object o) {
        this.invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable e) {
        e.printStackTrace();
    }

    public PrintStackTraceHandler() {
        super(1);
    }
}
