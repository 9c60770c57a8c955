/*
 * Runnable that gathers the device's details from DataRecordUtil into a DeviceDto, Base64-encodes
 * its serialized bytes and sends them with the user source and device id through RequestExecutor.
 * When a response comes back, it marks the owning DataRecordUpload's deviceUploadSuccess flag.
 */
package com.pingan.pinganwifi.data;

import com.pingan.pinganwifi.AppGlobal;
import com.pingan.pinganwifi.encrypt.Base64_for_DataRecord;
import com.pingan.pinganwifi.http.request.DPUploadUserInfoRequest;
import com.pingan.pinganwifi.http.service.DPUploadUserInfoServcie;
import com.pingan.wifi.BaseSerializable;
import com.pingan.wifi.DeviceDto;
import com.pingan.wifi.Logger;
import com.pingan.wifi.RequestExecutor;

public class UploadUserInfo implements Runnable {
    /**
     * Owning uploader whose package-visible deviceUploadSuccess field is set when the upload
     * succeeds.
     */
    final DataRecordUpload upload;

    public UploadUserInfo(DataRecordUpload upload) {
        this.upload = upload;
    }

    @Override
    public void run() {
        Logger.info(this
                + " UploadUserInfo start upload ");
        try {
            DeviceDto address = new DeviceDto();
            address.setImei(DataRecordUtil.getInstance()
                    .getImei());
            address.setImsi(DataRecordUtil.getInstance()
                    .getIMSI());
            address.setPosition(DataRecordUtil.getInstance()
                    .getLocation());
            address.setVersionId(DataRecordUtil.getInstance()
                    .getVersionName());
            address.setPhoneBrand(DataRecordUtil.getInstance()
                    .getPhoneType());
            address.setChannelId(DataRecordUtil.getInstance()
                    .getChannel());
            address.setDeviceType(DataRecordUtil.getInstance()
                    .getSystemOS());
            address.setDeviceVersion(DataRecordUtil.getInstance()
                    .getSystemVersion());
            address.setMac(DataRecordUtil.getInstance()
                    .getMac());
            address.setIp(DataRecordUtil.getInstance()
                    .getIp());
            Logger.info(upload
                    + " userInfo " + address.toString());
            String result = null;
            // The serialized DeviceDto is sent as Base64_for_DataRecord text in the userInfo
            // field, not as raw bytes.
            result = Base64_for_DataRecord
                    .encode(address.toByteArray(address));
            DPUploadUserInfoRequest uploadActionListRequest = new DPUploadUserInfoRequest();
            uploadActionListRequest.userSource = AppGlobal.userSource;
            uploadActionListRequest.deviceid = DataRecordUtil.getInstance()
                    .getDeviceId();
            uploadActionListRequest.userInfo = result;

            BaseSerializable response = RequestExecutor
                    .execute(uploadActionListRequest, new DPUploadUserInfoServcie());
            Logger.debug("chyRecord doUploadUserInfo" + uploadActionListRequest.userInfo
                    + "response" + response);
            // Any non-null response counts as success; unlike the action upload, no response code
            // is checked here.
            if (response != null) {
                // Sets the flag only on success and never clears it, so one earlier success stays
                // recorded.
                upload.deviceUploadSuccess = true;
                Logger.info(this
                        + " doUploadUerInfo success ");
            } else {
                Logger.info(this
                        + " doUploadUerInfo failed ");
            }
        } catch (Exception e) {
            // Failures are only logged: the flag keeps its earlier value, and this class does not
            // retry.
            Logger.error(this
                    + " doUploadUerInfo error", e);
        }
    }

}
