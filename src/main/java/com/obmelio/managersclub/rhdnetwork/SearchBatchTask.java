package com.obmelio.managersclub.rhdnetwork;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbeans.KeyedValueHolder;
import com.obmelio.managersclub.utils.PhoneContactUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the phone book in batches (rapi.book.bookimport, info = JSON array of {"key": mobile,
 * "value": name}). Each batch waits until {@link ContactsUploadCallback} wakes it; a failed batch
 * stops the upload, and only the last batch's answer reaches the caller's listener.
 */
class SearchBatchTask implements Runnable {

    private static final int BATCH_SIZE = 100;

    final RhdApiClient owner;
    final ResponseListener callback;
    final ContactsUploadCallback batchCallback;
    final String tag;

    SearchBatchTask(RhdApiClient owner, ResponseListener callback, ContactsUploadCallback batchCallback, String tag) {
        this.owner = owner;
        this.callback = callback;
        this.batchCallback = batchCallback;
        this.tag = tag;
    }

    @Override
    public void run() {
        List<KeyedValueHolder> contacts = new ArrayList<KeyedValueHolder>(
                PhoneContactUtils.getAllContacts(MainApplication.getInstance().getContext()));
        SerializeConfig fieldBased = new SerializeConfig(true);
        owner.failed = 0;
        int start = 0;
        do {
            int end = Math.min(start + BATCH_SIZE, contacts.size());
            String info = JSON.toJSONString(contacts.subList(start, end), fieldBased);
            synchronized (RhdApiClient.lock) {
                owner.directCallback = end >= contacts.size();
                owner.importBook(info, batchCallback, tag);
                if (owner.directCallback) {
                    return;
                }
                try {
                    RhdApiClient.lock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
            start = end;
        } while (owner.failed == 0 && start < contacts.size());
    }
}
