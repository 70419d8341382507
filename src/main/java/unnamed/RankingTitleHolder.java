package unnamed;

/**
 * Payload of the gift ranking list's title row: which bill it heads and the vitality value
 * shown in it.
 */
public class RankingTitleHolder {
    public BillType billType;
    public String vitality;

    public void setBillType(BillType billType) {
        this.billType = billType;
    }

    public void setVitality(String vitality) {
        this.vitality = vitality;
    }
}
