package com.gallelio.datastore;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;


public final class HistorySyncInfo extends GeneratedMessageLite<HistorySyncInfo, HistorySyncInfo.Builder>
        implements HistorySyncInfoOrBuilder {
    public static final int EPISODE_NUMBER_FIELD_NUMBER = 1;
    private static final HistorySyncInfo DEFAULT_INSTANCE;
    public static final int ISONLINESYNCED_FIELD_NUMBER = 6;
    public static final int LAST_RECORD_TIMESTAMP_FIELD_NUMBER = 4;
    private static volatile Parser<HistorySyncInfo> PARSER;
    public static final int PRODUCT_ID_FIELD_NUMBER = 3;
    public static final int SERIES_ID_FIELD_NUMBER = 2;
    public static final int VIDEO_PROGRESS_SECOND_FIELD_NUMBER = 5;
    private int episodeNumber_;
    private boolean isOnlineSynced_;
    private long lastRecordTimestamp_;
    private String productId_;
    private String seriesId_;
    private int videoProgressSecond_;

    static {
        HistorySyncInfo defaultInstance = new HistorySyncInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(HistorySyncInfo.class, defaultInstance);
    }

    private HistorySyncInfo() {
        this.seriesId_ = "";
        this.productId_ = "";
    }

    private void clearEpisodeNumber() {
        this.episodeNumber_ = 0;
    }

    private void clearIsOnlineSynced() {
        this.isOnlineSynced_ = false;
    }

    private void clearLastRecordTimestamp() {
        this.lastRecordTimestamp_ = 0;
    }

    private void clearProductId() {
        this.productId_ = getDefaultInstance().getProductId();
    }

    private void clearSeriesId() {
        this.seriesId_ = getDefaultInstance().getSeriesId();
    }

    private void clearVideoProgressSecond() {
        this.videoProgressSecond_ = 0;
    }

    public static HistorySyncInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HistorySyncInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static HistorySyncInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static HistorySyncInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HistorySyncInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HistorySyncInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HistorySyncInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HistorySyncInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HistorySyncInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HistorySyncInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HistorySyncInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HistorySyncInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HistorySyncInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HistorySyncInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<HistorySyncInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setEpisodeNumber(int value) {
        this.episodeNumber_ = value;
    }

    private void setIsOnlineSynced(boolean value) {
        this.isOnlineSynced_ = value;
    }

    private void setLastRecordTimestamp(long value) {
        this.lastRecordTimestamp_ = value;
    }

    private void setProductId(String value) {
        value.getClass();
        this.productId_ = value;
    }

    private void setProductIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.productId_ = value.toStringUtf8();
    }

    private void setSeriesId(String value) {
        value.getClass();
        this.seriesId_ = value;
    }

    private void setSeriesIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.seriesId_ = value.toStringUtf8();
    }

    private void setVideoProgressSecond(int value) {
        this.videoProgressSecond_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HistorySyncInfo();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"episodeNumber_", "seriesId_", "productId_", "lastRecordTimestamp_", "videoProgressSecond_", "isOnlineSynced_",};
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0002\u0005\u0004\u0006\u0007",
                        objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<HistorySyncInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (HistorySyncInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<HistorySyncInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return null;
    }

    public int getEpisodeNumber() {
        return this.episodeNumber_;
    }

    public boolean getIsOnlineSynced() {
        return this.isOnlineSynced_;
    }

    public long getLastRecordTimestamp() {
        return this.lastRecordTimestamp_;
    }

    public String getProductId() {
        return this.productId_;
    }

    public ByteString getProductIdBytes() {
        return ByteString.copyFromUtf8(this.productId_);
    }

    public String getSeriesId() {
        return this.seriesId_;
    }

    public ByteString getSeriesIdBytes() {
        return ByteString.copyFromUtf8(this.seriesId_);
    }

    public int getVideoProgressSecond() {
        return this.videoProgressSecond_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<HistorySyncInfo, Builder> implements HistorySyncInfoOrBuilder {
        private Builder() {
            super(HistorySyncInfo.getDefaultInstance());
        }

        public Builder clearEpisodeNumber() {
            copyOnWrite();
            this.instance.clearEpisodeNumber();
            return this;
        }

        public Builder clearIsOnlineSynced() {
            copyOnWrite();
            this.instance.clearIsOnlineSynced();
            return this;
        }

        public Builder clearLastRecordTimestamp() {
            copyOnWrite();
            this.instance.clearLastRecordTimestamp();
            return this;
        }

        public Builder clearProductId() {
            copyOnWrite();
            this.instance.clearProductId();
            return this;
        }

        public Builder clearSeriesId() {
            copyOnWrite();
            this.instance.clearSeriesId();
            return this;
        }

        public Builder clearVideoProgressSecond() {
            copyOnWrite();
            this.instance.clearVideoProgressSecond();
            return this;
        }

        public int getEpisodeNumber() {
            return this.instance.getEpisodeNumber();
        }

        public boolean getIsOnlineSynced() {
            return this.instance.getIsOnlineSynced();
        }

        public long getLastRecordTimestamp() {
            return this.instance.getLastRecordTimestamp();
        }

        public String getProductId() {
            return this.instance.getProductId();
        }

        public ByteString getProductIdBytes() {
            return this.instance.getProductIdBytes();
        }

        public String getSeriesId() {
            return this.instance.getSeriesId();
        }

        public ByteString getSeriesIdBytes() {
            return this.instance.getSeriesIdBytes();
        }

        public int getVideoProgressSecond() {
            return this.instance.getVideoProgressSecond();
        }

        public Builder setEpisodeNumber(int value) {
            copyOnWrite();
            this.instance.setEpisodeNumber(value);
            return this;
        }

        public Builder setIsOnlineSynced(boolean value) {
            copyOnWrite();
            this.instance.setIsOnlineSynced(value);
            return this;
        }

        public Builder setLastRecordTimestamp(long value) {
            copyOnWrite();
            this.instance.setLastRecordTimestamp(value);
            return this;
        }

        public Builder setProductId(String value) {
            copyOnWrite();
            this.instance.setProductId(value);
            return this;
        }

        public Builder setProductIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setProductIdBytes(value);
            return this;
        }

        public Builder setSeriesId(String value) {
            copyOnWrite();
            this.instance.setSeriesId(value);
            return this;
        }

        public Builder setSeriesIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setSeriesIdBytes(value);
            return this;
        }

        public Builder setVideoProgressSecond(int value) {
            copyOnWrite();
            this.instance.setVideoProgressSecond(value);
            return this;
        }

        public Builder(int unused) {
            this();
        }
    }
}
