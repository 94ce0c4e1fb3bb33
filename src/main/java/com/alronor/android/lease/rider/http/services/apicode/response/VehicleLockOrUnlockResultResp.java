/*
 * Holds two int status codes from a vehicle lock or unlock, with plain accessors; both read 0 when
 * never set, and no code values are defined here.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

public class VehicleLockOrUnlockResultResp {
  public int lockStatus; //当前锁车状态
  public int redisLockStatus; //任务状态

  public int getLockStatus() {
    return lockStatus;
  }

  public int getRedisLockStatus() {
    return redisLockStatus;
  }

  public void setLockStatus(int lockStatus) {
    this.lockStatus = lockStatus;
  }

  public void setRedisLockStatus(int redisLockStatus) {
    this.redisLockStatus = redisLockStatus;
  }
}
