/*
 * Shows a PDF whose URL comes in the intent: DownloadFileManager downloads it as temp.pdf, and the
 * downloaded file is then loaded into a PDFView. initParams reads the url, and initView creates
 * the manager and its callbacks before calling getData, which needs the manager. The callbacks
 * drive the loading layout, showing it during the download and hiding it when finished; after a
 * failure, a click on the network layout retries.
 */
package com.hj.market.stock.activity;

import android.view.View;

import com.hj.base.activity.BaseActivity;
import com.hj.market.R;
import com.hj.utils.DownloadFileManager;
import com.joanzapata.pdfview.PDFView;

import java.io.File;

public class PDFViewActivity extends BaseActivity{

    private PDFView pdfView;
    private DownloadFileManager downloadFileManager;
    private String url;

    @Override
    public int getContentLayoutRes() {
        return R.layout.stockdetail_pdf_layout;
    }

    @Override
    public void initParams() {
        // The url extra must be present in the intent.
        url = getIntent().getExtras().getString("url");
    }

    @Override
    public void initActionBarLayout() {
        this.getActionBarLayout().getActionbar_back_layout();
    }

    @Override
    public void initLoadingLayout() {

    }

    @Override
    public void getData(int enumLoadingStyle) {
        // The enumLoadingStyle argument is not used, and every call downloads to the same file
        // name.
        downloadFileManager.startDownloadFile("temp.pdf",url);
    }

    @Override
    public void initView() {
        downloadFileManager=new DownloadFileManager(this);
        pdfView= (PDFView) findViewById(R.id.pdfView);
        downloadFileManager.setDownloadDelegate(new DownloadFileManager.DownloadFileEvent(){
            @Override
            public void startDownLoad(String fileName) {
                getLoadingLayout().showLoadingAnim();
            }

            @Override
            public void finishDownLoad(String fileName) {
                getLoadingLayout().setGone();
            }

            @Override
            public void failedDownload(int stateCode, String url) {
                // Retry: a click on network_layout restarts the download with the url that the
                // failure callback reports.
                getLoadingLayout().addClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(v.getId() == R.id.network_layout){
                            downloadFileManager.startDownloadFile("temp.pdf",url);
                        }
                    }
                });
            }

            @Override
            public void sucessDownload(int stateCode, String fileName, File path) {
                // Opens the downloaded file in the viewer, starting at page 1.
                pdfView.fromFile(path).defaultPage(1).load();
            }
        });
        // The first download starts only after the delegate is set, so every callback has a
        // listener.
        getData(0);
    }
}
