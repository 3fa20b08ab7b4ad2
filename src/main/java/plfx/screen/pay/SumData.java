package plfx.screen.pay;

/**
 * Данные для экрана с информацией о платеже.
 *
 * 
 */
public class SumData {

    /**
     * Возможность оплаты.
     */
    private final boolean canPay;
    /**
     * Возможность возврата назад.
     */
    private final boolean canBack;
    /**
     * Возможность выхода.
     */
    private final boolean canExit;

    /**
     * Задает данные.
     *
     * @param canPay возможность оплаты
     * @param canBack возможность возврата назад
     * @param canExit возможность выхода
     */
    public SumData(boolean canPay, boolean canBack, boolean canExit) {
        // All fields are final, so a SumData keeps the flags given here for its whole life.
        this.canPay = canPay;
        this.canBack = canBack;
        this.canExit = canExit;
    }

    /**
     * Возможность оплаты.
     *
     * @return возможность оплаты
     */
    public boolean isCanPay() {
        return canPay;
    }

    /**
     * Возможность возврата назад.
     *
     * @return возможность возврата назад
     */
    public boolean isCanBack() {
        return canBack;
    }
    
    /**
     * Возможность выхода.
     *
     * @return возможность выхода
     */
    public boolean isCanExit() {
        return canExit;
    }

    @Override
    public String toString() {
        // Lists all three flags, for example SumData{canPay=true, canBack=false, canExit=true}.
        return "SumData{" + "canPay=" + canPay + ", canBack=" + canBack + ", canExit=" + canExit + '}';
    }

}
