/*
 * Holds a snapshot of one cash box: its count records, its capacity, a feature bitmask and two
 * channel-clear flags, all set once by the constructor. Each isCan and isSupport getter tests one
 * bit of the mask through isFeatureSupport, so a caller reads capabilities without handling the
 * raw int.
 */
package plfx.screen.utility.console;

import java.util.List;

public class CashBoxInfo {
    /**
     * FEATURE_BASE is zero and sets no bit, so isFeatureSupport(FEATURE_BASE) is always false. The
     * other flags are distinct single bits that can be OR-ed together into features.
     */
    public static final int FEATURE_BASE = 0;
    public static final int FEATURE_CAN_EMPTY = 1;
    public static final int FEATURE_CAN_REFILL = 1 << 1;
    public static final int FEATURE_SUPPORT_MULTI_DENOMINATION = 1 << 2;
    public static final int FEATURE_SUPPORT_MULTI_CURRENCY = 1 << 3;
    public static final int FEATURE_CAN_EDIT_CAPACITY = 1 << 4;
    public static final int FEATURE_CAN_REFILL_NOT_EMPTY = 1 << 5;

    private final List<CashCountRecord> records;
    private final int capacity;
    private final int features;

    private final boolean clearMainChannel;
    private final boolean clearSecondChannel;

    public CashBoxInfo(
            List<CashCountRecord> records,
            int capacity,
            int features,
            boolean clearMainChannel,
            boolean clearSecondChannel
    ) {
        // The list reference is stored as given, so later changes the caller makes to that list
        // show through getRecords.
        this.records = records;
        this.capacity = capacity;
        this.features = features;
        this.clearMainChannel = clearMainChannel;
        this.clearSecondChannel = clearSecondChannel;
    }

    public List<CashCountRecord> getRecords() {
        return records;
    }

    public int getCapacity() {
        return capacity;
    }

    public boolean isCanEmpty(){
        return isFeatureSupport(FEATURE_CAN_EMPTY);
    }

    public boolean isCanRefill(){
        return isFeatureSupport(FEATURE_CAN_REFILL);
    }

    public boolean isCanEditCapacity(){
        return isFeatureSupport(FEATURE_CAN_EDIT_CAPACITY);
    }

    public boolean isCanRefillNotEmpty() {
        return isFeatureSupport(FEATURE_CAN_REFILL_NOT_EMPTY);
    }

    public boolean isSupportMultiCurrency(){
        return isFeatureSupport(FEATURE_SUPPORT_MULTI_CURRENCY);
    }

    public boolean isSupportMultiDenomination(){
        return isFeatureSupport(FEATURE_SUPPORT_MULTI_DENOMINATION);
    }

    public boolean isClearMainChannel(){
        return clearMainChannel;
    }

    public boolean isClearSecondChannel() {
        return clearSecondChannel;
    }

    /**
     * True when any bit of feature is also set in features. For example, features = 5 (1 | 1 << 2)
     * makes isCanEmpty and isSupportMultiDenomination true, while isCanRefill is false because 5 &
     * 2 is 0.
     */
    private boolean isFeatureSupport(int feature){
        return (feature & features) != 0;
    }

    @Override
    public String toString() {
        return "CashBoxInfo{" +
                "records=" + records +
                ", capacity=" + capacity +
                ", features=" + features +
                ", clearMainChannel=" + clearMainChannel +
                ", clearSecondChannel=" + clearSecondChannel +
                '}';
    }
}
