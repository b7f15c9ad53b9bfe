/*
 * Holds one period's balance-sheet line items as plain strings so they can be passed between
 * Android components as a Parcelable. writeToParcel flattens 47 of the fields into the parcel in a
 * fixed sequence, and CREATOR rebuilds an object by creating an empty instance and calling the
 * setters in that same sequence. No value is parsed, checked or computed; each getter returns
 * exactly what was last set or read back. The writer and reader share nothing but that ordering,
 * so any change to one list must be mirrored at the same position in the other.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No constructor is declared, so CREATOR uses the implicit public no-argument one and every field
 * starts as null.
 */
public class FinanceAssetsModel implements Parcelable {
	// 期ID
	private String year;
	// 截止日期
	private String endDate;
	// 季度
	private String qtr;
	// 货币资金
	private String moneyFunds;
	// 应收票据
	private String billReceivable;
	// 衍生金融资产（交易性金融资产）
	private String transactionalAssets;
	// 应收账款净额
	private String netReceivables;
	// 预付款项
	private String prepayments;
	// 应收股利
	private String dividendReceivable;
	// 应收利息
	private String interestReceivable;
	// 其他应收款
	private String otherAccounts;
	// 存货净额
	private String netInventory;
	// 流动资产合计
	private String totalCurrentAssets;
	// 非流动资产
	private String nonCurrentAssets;
	// 持有至到期投资
	private String maturityInvestments;
	// 长期应收款
	private String longTermReceivables;
	// 长期股权投资
	private String equityInvestment;
	// 投资性房地产
	private String realEstate;
	// 固定资产净额
	private String netfixedAssets;
	// 在建工程
	private String constructinProgress;
	// 无形资产
	private String intangibleAssets;
	// 开发支出
	private String developmentExpenditure;
	// 商誉
	private String goodWill;
	// 长期待摊费用
	private String prepaidExpenses;
	// 递延所得税资产
	private String deferredTaxAssets;
	// 其他非流动性资产
	private String nonAssetsSum;
	// 资产总计
	private String totalAssets;
	// 短期贷款（借款）
	private String shortTermLoan;
	// 应付票据
	private String billsPayable;
	// 应付账款
	private String accountsReceivable;
	// 预收账款
	private String advanceReceipts;
	// 应付职工薪酬
	private String payableToEmployees;
	// 应交税费
	private String taxesPayable;
	// 应付利息
	private String interestPayable;
	// 应付股利
	private String dividendPayable;
	// 其他应付款
	private String otherPayables;
	// 交易性金融负债
	private String tradingLiabilities;
	// 一年内到期的非流动负债
	private String notCurrentLiabilities;
	// 流动负债合计
	private String currentLiabilitySum;
	// 长期借款
	private String longTermLoan;
	// 应付债券
	private String bondsPayable;
	// 长期应付款
	private String longTermPayables;
	// 专项应付款
	private String specialPayables;
	// 预计负债
	private String expectedLiabilities;
	// 递延所得税负债
	private String incomeTaxLiabilities;
	// 非流动负债合计
	private String nonCurrentLiabilitySum;
	// 负债合计
	private String totalLiabilities;
	// 实收资本（或股本）
	private String shareCapital;
	// 资本公积金
	private String capitalReserveFund;
	// 盈余公积金
	private String surplusReserve;
	// 未分配利润
	private String undistributedProfit;
	// 归属于母公司股东权益
	private String equityOfParentCompany;
	// 少数股东权益
	private String minorityInterests;
	// 所有者权益（或股东权益）合计
	private String ownersEquity;
	// 负债和所有者权益（或股东权益）总计
	private String liabilitiesOwnersEquity;

	/**
	 * Reached only through its getter and setter; writeToParcel does not include it, so an
	 * instance rebuilt by CREATOR has it null.
	 */
	private String equivalentNetCash2;

	/**
	 * Returns 0 because the parcel holds only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes one string per field with no tags or names, so the reader can tell values apart only
	 * by position; a null field is written as a null marker and comes back as null from
	 * readString, and the flags argument is ignored.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// year must stay first because createFromParcel reads it first; inserting a write before
		// it would shift every value by one, so endDate's string would land in year, qtr's in
		// endDate, and so on.
		dest.writeString(year);
		dest.writeString(endDate);
		dest.writeString(qtr);
		dest.writeString(moneyFunds);
		dest.writeString(billReceivable);
		dest.writeString(transactionalAssets);
		dest.writeString(netReceivables);
		dest.writeString(prepayments);
		dest.writeString(dividendReceivable);
		dest.writeString(otherAccounts);
		dest.writeString(netInventory);
		dest.writeString(totalCurrentAssets);
		// financialAssets is declared near the end of the class but is the thirteenth value here,
		// between totalCurrentAssets and equityInvestment; this position, not the declaration
		// order, is what the reader has to match.
		dest.writeString(financialAssets);
		dest.writeString(equityInvestment);
		dest.writeString(realEstate);
		dest.writeString(netfixedAssets);
		dest.writeString(constructinProgress);
		dest.writeString(intangibleAssets);
		dest.writeString(goodWill);
		dest.writeString(prepaidExpenses);
		dest.writeString(deferredTaxAssets);
		dest.writeString(nonAssetsSum);
		dest.writeString(totalAssets);
		dest.writeString(shortTermLoan);
		dest.writeString(billsPayable);
		dest.writeString(accountsReceivable);
		dest.writeString(advanceReceipts);
		dest.writeString(payableToEmployees);
		dest.writeString(taxesPayable);
		dest.writeString(interestPayable);
		dest.writeString(dividendPayable);
		dest.writeString(otherPayables);
		dest.writeString(notCurrentLiabilities);
		dest.writeString(currentLiabilitySum);
		dest.writeString(longTermLoan);
		dest.writeString(bondsPayable);
		dest.writeString(longTermPayables);
		dest.writeString(expectedLiabilities);
		dest.writeString(incomeTaxLiabilities);
		dest.writeString(shareCapital);
		dest.writeString(capitalReserveFund);
		dest.writeString(surplusReserve);
		dest.writeString(undistributedProfit);
		dest.writeString(equityOfParentCompany);
		dest.writeString(minorityInterests);
		dest.writeString(ownersEquity);
		// This is the last value written; anything appended after it must also be read after
		// setLiabilitiesOwnersEquity in createFromParcel.
		dest.writeString(liabilitiesOwnersEquity);
	}

	/**
	 * Android's Parcel machinery looks up this public static field, which must be named CREATOR,
	 * to rebuild instances of this class.
	 */
	public static final Creator<FinanceAssetsModel> CREATOR = new Creator<FinanceAssetsModel>() {
		@Override
		public FinanceAssetsModel createFromParcel(Parcel in) {
			// Starts from an all-null instance and fills it only through setters, so any field
			// that has no setter call below stays null.
			FinanceAssetsModel financeAssetsModel = new FinanceAssetsModel();
			// Each readString consumes the next string the writer put down, so these 47 calls must
			// match the 47 writes one for one and in the same order.
			financeAssetsModel.setYear(in.readString());
			financeAssetsModel.setEndDate(in.readString());
			financeAssetsModel.setQtr(in.readString());
			financeAssetsModel.setMoneyFunds(in.readString());
			financeAssetsModel.setBillReceivable(in.readString());
			financeAssetsModel.setTransactionalAssets(in.readString());
			financeAssetsModel.setNetReceivables(in.readString());
			financeAssetsModel.setPrepayments(in.readString());
			financeAssetsModel.setDividendReceivable(in.readString());
			financeAssetsModel.setOtherAccounts(in.readString());
			financeAssetsModel.setNetInventory(in.readString());
			financeAssetsModel.setTotalCurrentAssets(in.readString());
			// This is the thirteenth read, pairing with the thirteenth write; without it,
			// setEquityInvestment would receive the financialAssets string and every later field
			// would be off by one.
			financeAssetsModel.setFinancialAssets(in.readString());
			financeAssetsModel.setEquityInvestment(in.readString());
			financeAssetsModel.setRealEstate(in.readString());
			financeAssetsModel.setNetfixedAssets(in.readString());
			financeAssetsModel.setConstructinProgress(in.readString());
			financeAssetsModel.setIntangibleAssets(in.readString());
			financeAssetsModel.setGoodWill(in.readString());
			financeAssetsModel.setPrepaidExpenses(in.readString());
			financeAssetsModel.setDeferredTaxAssets(in.readString());
			financeAssetsModel.setNonAssetsSum(in.readString());
			financeAssetsModel.setTotalAssets(in.readString());
			financeAssetsModel.setShortTermLoan(in.readString());
			financeAssetsModel.setBillsPayable(in.readString());
			financeAssetsModel.setAccountsReceivable(in.readString());
			financeAssetsModel.setAdvanceReceipts(in.readString());
			financeAssetsModel.setPayableToEmployees(in.readString());
			financeAssetsModel.setTaxesPayable(in.readString());
			financeAssetsModel.setInterestPayable(in.readString());
			financeAssetsModel.setDividendPayable(in.readString());
			financeAssetsModel.setOtherPayables(in.readString());
			financeAssetsModel.setNotCurrentLiabilities(in.readString());
			financeAssetsModel.setCurrentLiabilitySum(in.readString());
			financeAssetsModel.setLongTermLoan(in.readString());
			financeAssetsModel.setBondsPayable(in.readString());
			financeAssetsModel.setLongTermPayables(in.readString());
			financeAssetsModel.setExpectedLiabilities(in.readString());
			financeAssetsModel.setIncomeTaxLiabilities(in.readString());
			financeAssetsModel.setShareCapital(in.readString());
			financeAssetsModel.setCapitalReserveFund(in.readString());
			financeAssetsModel.setSurplusReserve(in.readString());
			financeAssetsModel.setUndistributedProfit(in.readString());
			financeAssetsModel.setEquityOfParentCompany(in.readString());
			financeAssetsModel.setMinorityInterests(in.readString());
			financeAssetsModel.setOwnersEquity(in.readString());
			financeAssetsModel.setLiabilitiesOwnersEquity(in.readString());
			// The returned object has interestReceivable, nonCurrentAssets, maturityInvestments,
			// longTermReceivables, developmentExpenditure, tradingLiabilities, specialPayables,
			// nonCurrentLiabilitySum, totalLiabilities and equivalentNetCash2 still null, since
			// none of them is read here.
			return financeAssetsModel;
		}

		// Returns an array of the requested length filled with nulls, for use when a Parcel reads
		// an array of this type.
		@Override
		public FinanceAssetsModel[] newArray(int size) {
			return new FinanceAssetsModel[size];
		}
	};

	/**
	 * Accessors are plain field reads and assignments with no copying or validation; CREATOR
	 * relies on the setters doing nothing else, because it fills the object only through them.
	 */
	public String getYear() {
		return year;
	}

	/**
	 * Accepts null, which writeString and readString carry across a parcel unchanged.
	 */
	public void setYear(String year) {
		this.year = year;
	}

	/**
	 * Returned exactly as stored; no date parsing happens here, so the format is whatever the
	 * source supplied.
	 */
	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * Like every field here, qtr is a free string and is never checked against year or endDate.
	 */
	public String getQtr() {
		return qtr;
	}

	public void setQtr(String qtr) {
		this.qtr = qtr;
	}

	public String getMoneyFunds() {
		return moneyFunds;
	}

	public void setMoneyFunds(String moneyFunds) {
		this.moneyFunds = moneyFunds;
	}

	public String getBillReceivable() {
		return billReceivable;
	}

	public void setBillReceivable(String billReceivable) {
		this.billReceivable = billReceivable;
	}

	public String getNetReceivables() {
		return netReceivables;
	}

	public void setNetReceivables(String netReceivables) {
		this.netReceivables = netReceivables;
	}

	public String getPrepayments() {
		return prepayments;
	}

	public void setPrepayments(String prepayments) {
		this.prepayments = prepayments;
	}

	public String getDividendReceivable() {
		return dividendReceivable;
	}

	public void setDividendReceivable(String dividendReceivable) {
		this.dividendReceivable = dividendReceivable;
	}

	public String getOtherAccounts() {
		return otherAccounts;
	}

	public void setOtherAccounts(String otherAccounts) {
		this.otherAccounts = otherAccounts;
	}

	public String getNetInventory() {
		return netInventory;
	}

	public void setNetInventory(String netInventory) {
		this.netInventory = netInventory;
	}

	public String getTotalCurrentAssets() {
		return totalCurrentAssets;
	}

	public void setTotalCurrentAssets(String totalCurrentAssets) {
		this.totalCurrentAssets = totalCurrentAssets;
	}

	/**
	 * Backed by the field declared after the accessor block; in the parcel it sits thirteenth.
	 */
	public String getFinancialAssets() {
		return financialAssets;
	}

	public void setFinancialAssets(String financialAssets) {
		this.financialAssets = financialAssets;
	}

	public String getEquityInvestment() {
		return equityInvestment;
	}

	public void setEquityInvestment(String equityInvestment) {
		this.equityInvestment = equityInvestment;
	}

	public String getRealEstate() {
		return realEstate;
	}

	public void setRealEstate(String realEstate) {
		this.realEstate = realEstate;
	}

	public String getNetfixedAssets() {
		return netfixedAssets;
	}

	/**
	 * Setter names follow the field spelling, and CREATOR calls this one by name, so renaming the
	 * field means updating the call in createFromParcel too.
	 */
	public void setNetfixedAssets(String netfixedAssets) {
		this.netfixedAssets = netfixedAssets;
	}

	public String getConstructinProgress() {
		return constructinProgress;
	}

	public void setConstructinProgress(String constructinProgress) {
		this.constructinProgress = constructinProgress;
	}

	public String getIntangibleAssets() {
		return intangibleAssets;
	}

	public void setIntangibleAssets(String intangibleAssets) {
		this.intangibleAssets = intangibleAssets;
	}

	public String getGoodWill() {
		return goodWill;
	}

	public void setGoodWill(String goodWill) {
		this.goodWill = goodWill;
	}

	public String getPrepaidExpenses() {
		return prepaidExpenses;
	}

	public void setPrepaidExpenses(String prepaidExpenses) {
		this.prepaidExpenses = prepaidExpenses;
	}

	public String getDeferredTaxAssets() {
		return deferredTaxAssets;
	}

	public void setDeferredTaxAssets(String deferredTaxAssets) {
		this.deferredTaxAssets = deferredTaxAssets;
	}

	public String getNonAssetsSum() {
		return nonAssetsSum;
	}

	public void setNonAssetsSum(String nonAssetsSum) {
		this.nonAssetsSum = nonAssetsSum;
	}

	/**
	 * Stored as given; the class never checks it against totalCurrentAssets, nonAssetsSum or
	 * liabilitiesOwnersEquity.
	 */
	public String getTotalAssets() {
		return totalAssets;
	}

	public void setTotalAssets(String totalAssets) {
		this.totalAssets = totalAssets;
	}

	public String getShortTermLoan() {
		return shortTermLoan;
	}

	public void setShortTermLoan(String shortTermLoan) {
		this.shortTermLoan = shortTermLoan;
	}

	public String getBillsPayable() {
		return billsPayable;
	}

	public void setBillsPayable(String billsPayable) {
		this.billsPayable = billsPayable;
	}

	public String getAccountsReceivable() {
		return accountsReceivable;
	}

	public void setAccountsReceivable(String accountsReceivable) {
		this.accountsReceivable = accountsReceivable;
	}

	public String getAdvanceReceipts() {
		return advanceReceipts;
	}

	public void setAdvanceReceipts(String advanceReceipts) {
		this.advanceReceipts = advanceReceipts;
	}

	public String getPayableToEmployees() {
		return payableToEmployees;
	}

	public void setPayableToEmployees(String payableToEmployees) {
		this.payableToEmployees = payableToEmployees;
	}

	public String getTaxesPayable() {
		return taxesPayable;
	}

	public void setTaxesPayable(String taxesPayable) {
		this.taxesPayable = taxesPayable;
	}

	public String getInterestPayable() {
		return interestPayable;
	}

	public void setInterestPayable(String interestPayable) {
		this.interestPayable = interestPayable;
	}

	public String getDividendPayable() {
		return dividendPayable;
	}

	public void setDividendPayable(String dividendPayable) {
		this.dividendPayable = dividendPayable;
	}

	public String getOtherPayables() {
		return otherPayables;
	}

	public void setOtherPayables(String otherPayables) {
		this.otherPayables = otherPayables;
	}

	public String getNotCurrentLiabilities() {
		return notCurrentLiabilities;
	}

	public void setNotCurrentLiabilities(String notCurrentLiabilities) {
		this.notCurrentLiabilities = notCurrentLiabilities;
	}

	/**
	 * currentLiabilitySum is parcelled, while nonCurrentLiabilitySum and totalLiabilities are not,
	 * so after a round trip only this subtotal of the three survives.
	 */
	public String getCurrentLiabilitySum() {
		return currentLiabilitySum;
	}

	public void setCurrentLiabilitySum(String currentLiabilitySum) {
		this.currentLiabilitySum = currentLiabilitySum;
	}

	public String getLongTermLoan() {
		return longTermLoan;
	}

	public void setLongTermLoan(String longTermLoan) {
		this.longTermLoan = longTermLoan;
	}

	public String getBondsPayable() {
		return bondsPayable;
	}

	public void setBondsPayable(String bondsPayable) {
		this.bondsPayable = bondsPayable;
	}

	public String getLongTermPayables() {
		return longTermPayables;
	}

	public void setLongTermPayables(String longTermPayables) {
		this.longTermPayables = longTermPayables;
	}

	public String getExpectedLiabilities() {
		return expectedLiabilities;
	}

	public void setExpectedLiabilities(String expectedLiabilities) {
		this.expectedLiabilities = expectedLiabilities;
	}

	public String getIncomeTaxLiabilities() {
		return incomeTaxLiabilities;
	}

	public void setIncomeTaxLiabilities(String incomeTaxLiabilities) {
		this.incomeTaxLiabilities = incomeTaxLiabilities;
	}

	/**
	 * The equity items from here to liabilitiesOwnersEquity are all written and read back in
	 * declaration order, at the end of the parcel.
	 */
	public String getShareCapital() {
		return shareCapital;
	}

	public void setShareCapital(String shareCapital) {
		this.shareCapital = shareCapital;
	}

	public String getCapitalReserveFund() {
		return capitalReserveFund;
	}

	public void setCapitalReserveFund(String capitalReserveFund) {
		this.capitalReserveFund = capitalReserveFund;
	}

	public String getSurplusReserve() {
		return surplusReserve;
	}

	public void setSurplusReserve(String surplusReserve) {
		this.surplusReserve = surplusReserve;
	}

	public String getUndistributedProfit() {
		return undistributedProfit;
	}

	public void setUndistributedProfit(String undistributedProfit) {
		this.undistributedProfit = undistributedProfit;
	}

	public String getEquityOfParentCompany() {
		return equityOfParentCompany;
	}

	public void setEquityOfParentCompany(String equityOfParentCompany) {
		this.equityOfParentCompany = equityOfParentCompany;
	}

	public String getMinorityInterests() {
		return minorityInterests;
	}

	public void setMinorityInterests(String minorityInterests) {
		this.minorityInterests = minorityInterests;
	}

	public String getOwnersEquity() {
		return ownersEquity;
	}

	public void setOwnersEquity(String ownersEquity) {
		this.ownersEquity = ownersEquity;
	}

	/**
	 * Its getter returns the last value in the parcel sequence, so it is filled only if every
	 * earlier read lined up.
	 */
	public String getLiabilitiesOwnersEquity() {
		return liabilitiesOwnersEquity;
	}

	public void setLiabilitiesOwnersEquity(String liabilitiesOwnersEquity) {
		this.liabilitiesOwnersEquity = liabilitiesOwnersEquity;
	}

	/**
	 * Declared apart from the other fields; where a field is declared has no effect on the parcel,
	 * which follows writeToParcel alone.
	 */
	private String financialAssets;

	/**
	 * From here down, transactionalAssets is the only field written to the parcel, as the sixth
	 * value; each of the other fields below stays null after a round trip through CREATOR.
	 */
	public String getTransactionalAssets() {
		return transactionalAssets;
	}

	public void setTransactionalAssets(String transactionalAssets) {
		this.transactionalAssets = transactionalAssets;
	}

	/**
	 * Not parcelled, so after CREATOR this returns null whatever was set before writing.
	 */
	public String getInterestReceivable() {
		return interestReceivable;
	}

	public void setInterestReceivable(String interestReceivable) {
		this.interestReceivable = interestReceivable;
	}

	/**
	 * Not parcelled; this is also independent of totalCurrentAssets and totalAssets, since nothing
	 * in the class derives one from another.
	 */
	public String getNonCurrentAssets() {
		return nonCurrentAssets;
	}

	public void setNonCurrentAssets(String nonCurrentAssets) {
		this.nonCurrentAssets = nonCurrentAssets;
	}

	/**
	 * Not parcelled, so the value lives only in the instance where it was set.
	 */
	public String getMaturityInvestments() {
		return maturityInvestments;
	}

	public void setMaturityInvestments(String maturityInvestments) {
		this.maturityInvestments = maturityInvestments;
	}

	public String getLongTermReceivables() {
		return longTermReceivables;
	}

	public void setLongTermReceivables(String longTermReceivables) {
		this.longTermReceivables = longTermReceivables;
	}

	/**
	 * Not parcelled; a value set here is lost when the object is rebuilt from a parcel.
	 */
	public String getDevelopmentExpenditure() {
		return developmentExpenditure;
	}

	public void setDevelopmentExpenditure(String developmentExpenditure) {
		this.developmentExpenditure = developmentExpenditure;
	}

	/**
	 * Not parcelled, so it comes back null after CREATOR, like the other fields from this point
	 * on.
	 */
	public String getTradingLiabilities() {
		return tradingLiabilities;
	}

	public void setTradingLiabilities(String tradingLiabilities) {
		this.tradingLiabilities = tradingLiabilities;
	}

	public String getSpecialPayables() {
		return specialPayables;
	}

	public void setSpecialPayables(String specialPayables) {
		this.specialPayables = specialPayables;
	}

	/**
	 * Not parcelled, and never summed from its parts; callers wanting a number must parse the
	 * string themselves.
	 */
	public String getNonCurrentLiabilitySum() {
		return nonCurrentLiabilitySum;
	}

	public void setNonCurrentLiabilitySum(String nonCurrentLiabilitySum) {
		this.nonCurrentLiabilitySum = nonCurrentLiabilitySum;
	}

	/**
	 * Not parcelled; totalLiabilities is stored independently of currentLiabilitySum and
	 * nonCurrentLiabilitySum, with no arithmetic tying them together.
	 */
	public String getTotalLiabilities() {
		return totalLiabilities;
	}

	public void setTotalLiabilities(String totalLiabilities) {
		this.totalLiabilities = totalLiabilities;
	}

	/**
	 * Not parcelled; its field has no descriptive comment and is reached only through this getter
	 * and its setter.
	 */
	public String getEquivalentNetCash2() {
		return equivalentNetCash2;
	}

	public void setEquivalentNetCash2(String equivalentNetCash2) {
		this.equivalentNetCash2 = equivalentNetCash2;
	}

}
