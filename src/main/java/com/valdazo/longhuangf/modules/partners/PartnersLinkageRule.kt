/*
 * Picks one of three fixed value sets based on the selected value, and hands each of 22 linked
 * form keys its matching entry through LinkageForm.find. The object is itself a function of
 * (LinkageForm, BaseForm, CharSequence?), so it can be passed wherever such a rule is expected and
 * is called with the current value. Every branch names the same keys in the same order. The
 * branches differ only in the numeric suffix of the values they pass, so the three blocks must be
 * kept in step.
 */
package com.valdazo.longhuangf.modules.partners

import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.LinkageForm

/**
 * Being a stateless object, one instance serves every caller, and implementing the function type
 * lets callers invoke it directly as PartnersLinkageRule(linkage, form, value).
 */
object PartnersLinkageRule : (LinkageForm, BaseForm, CharSequence?) -> Unit {
    override fun invoke(linkage: LinkageForm, form: BaseForm, value: CharSequence?) {
        // Matching uses equality against String literals, so a value counts as "1" or "2" only
        // when it equals that String; null or any other value, such as "3", takes the else branch.
        when (value) {
            "1" -> {
                // Value "1": each key is paired with its value suffixed 1, for example "address"
                // gets address1 and "wh_addr" gets whAddr1.
                linkage.find("is_speciality", isSpeciality1)
                linkage.find("address", address1)
                linkage.find("career", career1)
                linkage.find("filings", filings1)
                linkage.find("grid_tied", gridTied1)
                linkage.find("is_other", isOther1)
                linkage.find("existing_projects", existingProjects1)
                linkage.find("small_e", smallE1)
                linkage.find("pay_in", payIn1)
                linkage.find("follow_one", followOne1)
                linkage.find("follow_two", followTwo1)
                linkage.find("follow_three", followThree1)
                linkage.find("taxpayer_no", taxpayerNo1)
                linkage.find("business_no", businessNo1)
                linkage.find("ticket_address", ticketAddress1)
                linkage.find("legal_identity_no", legalIdentityNo1)
                linkage.find("public_account_name", publicAccountName1)
                linkage.find("corporate_account", corporateAccount1)
                linkage.find("open_bank_name", openBankName1)
                linkage.find("company_address", companyAddress1)
                linkage.find("company_management", companyManagement1)
                // A key added to this branch has to be added to the other two as well, or it gets
                // no find call when the other values are selected.
                linkage.find("wh_addr", whAddr1)
            }
            "2" -> {
                // Value "2": the same keys in the same order, each paired with its value suffixed
                // 2.
                linkage.find("is_speciality", isSpeciality2)
                linkage.find("address", address2)
                linkage.find("career", career2)
                linkage.find("filings", filings2)
                linkage.find("grid_tied", gridTied2)
                linkage.find("is_other", isOther2)
                linkage.find("existing_projects", existingProjects2)
                linkage.find("small_e", smallE2)
                linkage.find("pay_in", payIn2)
                linkage.find("follow_one", followOne2)
                linkage.find("follow_two", followTwo2)
                linkage.find("follow_three", followThree2)
                linkage.find("taxpayer_no", taxpayerNo2)
                linkage.find("business_no", businessNo2)
                linkage.find("ticket_address", ticketAddress2)
                linkage.find("legal_identity_no", legalIdentityNo2)
                linkage.find("public_account_name", publicAccountName2)
                linkage.find("corporate_account", corporateAccount2)
                linkage.find("open_bank_name", openBankName2)
                linkage.find("company_address", companyAddress2)
                linkage.find("company_management", companyManagement2)
                linkage.find("wh_addr", whAddr2)
            }
            else -> {
                // Fallback for null and every value other than "1" or "2": the same keys get the
                // values suffixed 3, so an unset selection still makes the full set of calls.
                linkage.find("is_speciality", isSpeciality3)
                linkage.find("address", address3)
                linkage.find("career", career3)
                linkage.find("filings", filings3)
                linkage.find("grid_tied", gridTied3)
                linkage.find("is_other", isOther3)
                linkage.find("existing_projects", existingProjects3)
                linkage.find("small_e", smallE3)
                linkage.find("pay_in", payIn3)
                linkage.find("follow_one", followOne3)
                linkage.find("follow_two", followTwo3)
                linkage.find("follow_three", followThree3)
                linkage.find("taxpayer_no", taxpayerNo3)
                linkage.find("business_no", businessNo3)
                linkage.find("ticket_address", ticketAddress3)
                linkage.find("legal_identity_no", legalIdentityNo3)
                linkage.find("public_account_name", publicAccountName3)
                linkage.find("corporate_account", corporateAccount3)
                linkage.find("open_bank_name", openBankName3)
                linkage.find("company_address", companyAddress3)
                linkage.find("company_management", companyManagement3)
                linkage.find("wh_addr", whAddr3)
            }
        }
    }
}
