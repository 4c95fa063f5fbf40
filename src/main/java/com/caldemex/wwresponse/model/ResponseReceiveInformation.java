/*
 * Wraps ReceiveInformationModel entries in a nested holder, so the payload sits one level down as
 * data.list. Both levels stay null until their setters run.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwmodel.ReceiveInformationModel;

import java.util.List;

/*
可订阅机器人收货列表
 */
public class ResponseReceiveInformation extends ResponseBaseModel {
    private ReceiveInformationList data;

    public ReceiveInformationList getData() {
        return data;
    }

    public void setData(ReceiveInformationList data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so each instance is bound to an enclosing
     * ResponseReceiveInformation.
     */
    public  class ReceiveInformationList {
        private List<ReceiveInformationModel> list;

        public List<ReceiveInformationModel> getList() {
            return list;
        }

        public void setList(List<ReceiveInformationModel> list) {
            this.list = list;
        }
    }
}
