/*
 * Delivers a stored result when run: it logs the data under the tag, then passes the result to
 * ResultHandler.handleResult with no error; a null result would fail in the log line first.
 */
package app.request;

import com.jaltavel.baselibrary.bean.TLDCHttpResult;

import app.config2.DomesticLog;

class ResultRunnable implements Runnable {

    final String tag;
    final TLDCHttpResult result;
    final RequestCallbackAdapter callback;

    ResultRunnable(String tag, TLDCHttpResult result, RequestCallbackAdapter callback) {
        this.tag = tag;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        DomesticLog.flow(this.tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(this.result, this.callback,this.tag, null,null);
    }
}
