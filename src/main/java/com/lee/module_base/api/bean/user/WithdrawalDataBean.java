/*
 * Record of the account a withdrawal is paid to, filled once by the constructor. There are no
 * setters, so changing any value means building a new instance.
 */
package com.lee.module_base.api.bean.user;

/**
 * The account the user withdraws to.
 */
public class WithdrawalDataBean {
    private String aliNo;
    private String bankCardNo;
    private String cardNo; // ID card number
    private String bankName;
    private String bankAddress;
    private long userId;
    private String userName;

    public String getAliNo() {
        return aliNo;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Every argument is stored as given, with no null, empty or format check, so an empty bank
     * card or ID number passes through unchanged.
     */
    public WithdrawalDataBean(String aliNo, String bankCardNo, String cardNo, String bankName, String bankAddress,
            long userId, String userName) {
        this.aliNo = aliNo;
        this.bankCardNo = bankCardNo;
        this.cardNo = cardNo;
        this.bankName = bankName;
        this.bankAddress = bankAddress;
        this.userId = userId;
        this.userName = userName;
    }
}
