// Stand-in for the Tencent shanhu ad SDK (com.tencent.ep.shanhuad): an ad error with a code and a message.
package com.tencent.ep.shanhuad.adpublic;

public class ADError {
    public int code;
    public String msg;

    public ADError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ADError{code=" + code + ", msg='" + msg + "'}";
    }
}
