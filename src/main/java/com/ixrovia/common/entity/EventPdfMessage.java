/*
 * Immutable pair of a File and a page number; the page is stored as given, without any range
 * check.
 */
package com.ixrovia.common.entity;

import java.io.File;

/**
 * 讲义 PDF 点击事件：文件与当前页
 */
public class EventPdfMessage {
    private final File file;
    private final int page;

    public EventPdfMessage(File file, int page) {
        this.file = file;
        this.page = page;
    }

    public File getFile() {
        return file;
    }

    public int getPage() {
        return page;
    }
}
