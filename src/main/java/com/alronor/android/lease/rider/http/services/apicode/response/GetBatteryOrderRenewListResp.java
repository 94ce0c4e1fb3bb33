/*
 * Extends BaseData2 with a list of BatteryOrderRenewRecord and a Page as its two type arguments,
 * and adds one int, renewNum, with a getter and setter.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

import com.company.android.library.http.bean.BaseData2;
import com.company.android.library.http.bean.Page;
import com.alronor.android.lease.rider.model.BatteryOrderRenewRecord;

import java.util.List;

public class GetBatteryOrderRenewListResp extends BaseData2<List<BatteryOrderRenewRecord>, Page> {
  public int renewNum;

  public int getRenewNum() {
    return renewNum;
  }

  public void setRenewNum(int renewNum) {
    this.renewNum = renewNum;
  }
}
