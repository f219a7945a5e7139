package com.lorbeza.engine.application;

import java.io.ByteArrayOutputStream;

/**
 * The downloader the engine creates: it starts at once and keeps the received bytes in memory
 * until the engine takes them with getData().
 */
public class MemoryUrlDownloader extends UrlDownloader
{
    private final ByteArrayOutputStream m_data = new ByteArrayOutputStream();

    public MemoryUrlDownloader(String url, int timeout, String httpMethod, String[] httpHeaders,
                               byte[] httpPostData) throws Exception
    {
        super(url, timeout, httpMethod, httpHeaders, httpPostData);
        startThread();
    }

    @Override
    public synchronized byte[] getData()
    {
        return m_data.toByteArray();
    }

    @Override
    public synchronized int getDataSize()
    {
        return m_data.size();
    }

    @Override
    protected synchronized void onDataReceived(byte[] data, int count)
    {
        m_data.write(data, 0, count);
    }

    @Override
    protected void onCompletion()
    {
    }
}
