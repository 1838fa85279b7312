/*
 * Groups an account string with three nested objects of types BanBenObj, NianjiObj and XueduanObj.
 * The getters return the stored references, so callers share the nested objects, and any nested
 * object left unset is null.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class K12AccountObj extends BaseObj {
    public BanBenObj banben;
    public String k12Account;
    public NianjiObj nianji;
    public XueduanObj xueduan;

    public BanBenObj getBanben() {
        return banben;
    }

    public String getK12Account() {
        return k12Account;
    }

    public NianjiObj getNianji() {
        return nianji;
    }

    public XueduanObj getXueduan() {
        return xueduan;
    }

    public void setBanben(BanBenObj banben) {
        this.banben = banben;
    }

    public void setK12Account(String k12Account) {
        this.k12Account = k12Account;
    }

    public void setNianji(NianjiObj nianji) {
        this.nianji = nianji;
    }

    public void setXueduan(XueduanObj xueduan) {
        this.xueduan = xueduan;
    }
}
