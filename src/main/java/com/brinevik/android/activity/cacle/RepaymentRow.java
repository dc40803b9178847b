/*
 * Holds one repayment period: its number as text, interest, principal, installment and remaining
 * balance. CalculatorPersonalLoansFragment.calculate fills it through the setters, and
 * RepaymentResultView.bindRows reads it through the getters.
 */
package com.brinevik.android.activity.cacle;

import java.io.Serializable;

public final class RepaymentRow implements Serializable {
    private String period;
    private Double interestPaid;
    private Double principal;
    private Double interest;
    private Double installment;
    private Double balance;

    public final Double getPrincipal() {
        return principal;
    }

    public final void setInterest(Double interest) {
        this.interest = interest;
    }

    public final void setPeriod(String period) {
        this.period = period;
    }

    public final Double getInstallment() {
        return installment;
    }

    public final void setPrincipal(Double principal) {
        this.principal = principal;
    }

    public final Double getBalance() {
        return balance;
    }

    public final void setInstallment(Double installment) {
        this.installment = installment;
    }

    /**
     * Returns the value stored by setInterest, which bindRows shows in the interest column.
     */
    public final Double getInterestPaid() {
        return interest;
    }

    public final void setBalance(Double balance) {
        this.balance = balance;
    }

    public final String getPeriod() {
        return period;
    }

}
