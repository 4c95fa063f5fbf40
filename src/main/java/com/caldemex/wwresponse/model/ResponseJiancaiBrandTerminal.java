/*
 * Wraps a JianCaiBrandTerminalData payload and, unlike its siblings here, implements Serializable.
 * It declares no serialVersionUID, so the runtime derives one from the class structure.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.JianCaiBrandTerminalData;

import java.io.Serializable;

public class ResponseJiancaiBrandTerminal extends ResponseBaseModel implements Serializable {

    private JianCaiBrandTerminalData data;

    public JianCaiBrandTerminalData getData() {
        return data;
    }

    public void setData(JianCaiBrandTerminalData data) {
        this.data = data;
    }
}
