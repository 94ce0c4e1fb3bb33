/*
 * A page of order renewal records, typed through BaseData2's list and Page parameters, plus one
 * extra size count.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

import com.company.android.library.http.bean.BaseData2;
import com.company.android.library.http.bean.Page;
import com.alronor.android.lease.rider.model.OrderRenewRecord;

import java.util.List;

public class GetOrderRenewListResp extends BaseData2<List<OrderRenewRecord>, Page> {
  public int size;

  public int getSize() {
    return size;
  }
}
