/*
 * Mutable holder that pairs a gift bill item with its bill id, a selection flag that starts false
 * and a BillType receiver, each set through its own setter.
 */
package unnamed;

import com.quaronia.live.live.data.GiftBillItem;

public class GiftBillHolder {
    public long billId;
    public GiftBillItem giftBillItem;
    public boolean checked = false;
    public BillType receiver;

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setGiftBillItem(GiftBillItem giftBillItem) {
        this.giftBillItem = giftBillItem;
    }

    public void setReceiver(BillType billType) {
        this.receiver = billType;
    }
}
