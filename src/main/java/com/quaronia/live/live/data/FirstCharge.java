package com.quaronia.live.live.data;

/**
 * The first-charge (spring festival) offer that ShowSpringChargeDialogEvent and
 * SpringFestvialChargeEvent carry to their subscribers. Nothing reads its content yet, so it holds
 * no fields.
 */
public class FirstCharge {
}
