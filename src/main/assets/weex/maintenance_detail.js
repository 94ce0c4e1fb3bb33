// { "framework": "Vue" }
// 维修订单详情: lists the repair's fields found in the data RepairDetailActivity hands the page (weex.config).
var repair = weex.config;
var fields = [['维修单ID', 'id'], ['维修单单号', 'number'], ['车辆编号', 'vehicleNumber'],
  ['故障描述', 'reportInfo'], ['维修内容', 'repairInfo'], ['维修费用', 'totalMoney']];

new Vue({
  el: '#root',
  render: function (h) {
    return h('scroller', { style: { backgroundColor: '#F5F6F8' } }, fields.filter(function (field) {
      return repair[field[1]] != null && repair[field[1]] !== '';
    }).map(function (field) {
      return h('div', { style: { flexDirection: 'row', justifyContent: 'space-between', padding: '30px', backgroundColor: '#FFFFFF' } }, [
        h('text', { style: { fontSize: '28px', color: '#9E9E9E' } }, field[0]),
        h('text', { style: { fontSize: '28px', color: '#333333' } }, String(repair[field[1]]))
      ]);
    }));
  }
});
