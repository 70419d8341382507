package unnamed;

/**
 * The total row of a gift bill list: the income shown and the bill it totals (TotalIncomeView).
 */
public class TotalIncomeData {
    public String income;
    public BillType billType;

    public TotalIncomeData(String income, BillType billType) {
        this.income = income;
        this.billType = billType;
    }
}
