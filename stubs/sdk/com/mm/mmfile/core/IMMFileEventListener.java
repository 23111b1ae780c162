// Stand-in for the maker's MMFile log SDK (com.mm.mmfile, not served): the file-event callback the app implements
// (upload.log.EmptyFileEventListener).
package com.mm.mmfile.core;

public interface IMMFileEventListener {
    void onEvent(int flag, String filepath);
}
