package com.gallelio.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;


public final class HistorySyncMap extends GeneratedMessageLite<HistorySyncMap, HistorySyncMap.Builder> implements HistorySyncMapOrBuilder {
    private static final HistorySyncMap DEFAULT_INSTANCE;
    public static final int HISTORY_SYNC_MAP_FIELD_NUMBER = 1;
    private static volatile Parser<HistorySyncMap> PARSER;
    private MapFieldLite<String, HistorySyncInfo> historySyncMap_ = MapFieldLite.emptyMapField();

    private HistorySyncMap() {
    }

    public static final class HistorySyncMapDefaultEntryHolder {
        static final MapEntryLite<String, HistorySyncInfo> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, HistorySyncInfo.getDefaultInstance());

        private HistorySyncMapDefaultEntryHolder() {
        }
    }

    public static Map<String, HistorySyncInfo> accessMutableHistorySyncMap(HistorySyncMap map) {
        return map.getMutableHistorySyncMapMap();
    }

    public static HistorySyncMap accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map<String, HistorySyncInfo> getMutableHistorySyncMapMap() {
        return internalGetMutableHistorySyncMap();
    }

    private MapFieldLite<String, HistorySyncInfo> internalGetHistorySyncMap() {
        return this.historySyncMap_;
    }

    private MapFieldLite<String, HistorySyncInfo> internalGetMutableHistorySyncMap() {
        if (!this.historySyncMap_.isMutable()) {
            this.historySyncMap_ = this.historySyncMap_.mutableCopy();
        }
        return this.historySyncMap_;
    }

    public static HistorySyncMap getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<HistorySyncMap, Builder> implements HistorySyncMapOrBuilder {
        @Override // com.gallelio.datastore.HistorySyncMapOrBuilder
        public boolean containsHistorySyncMap(String key) {
            if (key != null) {
                return this.instance.getHistorySyncMapMap().containsKey(key);
            }
            throw new NullPointerException();
        }

        @Override // com.gallelio.datastore.HistorySyncMapOrBuilder
        public int getHistorySyncMapCount() {
            return this.instance.getHistorySyncMapMap().size();
        }

        @Override // com.gallelio.datastore.HistorySyncMapOrBuilder
        public Map<String, HistorySyncInfo> getHistorySyncMapMap() {
            return Collections.unmodifiableMap(this.instance.getHistorySyncMapMap());
        }

        @Override // com.gallelio.datastore.HistorySyncMapOrBuilder
        public HistorySyncInfo getHistorySyncMapOrDefault(String key, HistorySyncInfo defaultValue) {
            if (key != null) {
                Map<String, HistorySyncInfo> map = this.instance.getHistorySyncMapMap();
                return map.containsKey(key) ? map.get(key) : defaultValue;
            }
            throw new NullPointerException();
        }

        @Override // com.gallelio.datastore.HistorySyncMapOrBuilder
        public HistorySyncInfo getHistorySyncMapOrThrow(String key) {
            if (key != null) {
                Map<String, HistorySyncInfo> map = this.instance.getHistorySyncMapMap();
                if (map.containsKey(key)) {
                    return map.get(key);
                }
                throw new IllegalArgumentException();
            }
            throw new NullPointerException();
        }

        private Builder() {
            super(HistorySyncMap.DEFAULT_INSTANCE);
        }

        public Builder(int unused) {
            this();
        }

        public Builder clearHistorySyncMap() {
            copyOnWrite();
            this.instance.getMutableHistorySyncMapMap().clear();
            return this;
        }

        @Override // com.gallelio.datastore.HistorySyncMapOrBuilder
        @Deprecated
        public Map<String, HistorySyncInfo> getHistorySyncMap() {
            return getHistorySyncMapMap();
        }

        public Builder removeHistorySyncMap(String key) {
            if (key != null) {
                copyOnWrite();
                this.instance.getMutableHistorySyncMapMap().remove(key);
                return this;
            }
            throw new NullPointerException();
        }

        public Builder putAllHistorySyncMap(Map<String, HistorySyncInfo> map) {
            copyOnWrite();
            this.instance.getMutableHistorySyncMapMap().putAll(map);
            return this;
        }

        public Builder putHistorySyncMap(String key, HistorySyncInfo value) {
            if (key == null) {
                throw new NullPointerException();
            } else if (value != null) {
                copyOnWrite();
                this.instance.getMutableHistorySyncMapMap().put(key, value);
                return this;
            } else {
                throw new NullPointerException();
            }
        }
    }

    public static HistorySyncMap parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static HistorySyncMap parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static HistorySyncMap parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static HistorySyncMap parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static HistorySyncMap parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static HistorySyncMap parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static HistorySyncMap parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static HistorySyncMap parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static HistorySyncMap parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static HistorySyncMap parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HistorySyncMap historySyncMap) {
        return DEFAULT_INSTANCE.createBuilder(historySyncMap);
    }

    public static Parser<HistorySyncMap> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static HistorySyncMap parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static HistorySyncMap parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    @Override // com.gallelio.datastore.HistorySyncMapOrBuilder
    public boolean containsHistorySyncMap(String key) {
        if (key != null) {
            return internalGetHistorySyncMap().containsKey(key);
        }
        throw new NullPointerException();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new HistorySyncMap();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012", new Object[]{"historySyncMap_", HistorySyncMapDefaultEntryHolder.defaultEntry});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<HistorySyncMap> parser = PARSER;
                if (parser == null) {
                    synchronized (HistorySyncMap.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // com.gallelio.datastore.HistorySyncMapOrBuilder
    @Deprecated
    public Map<String, HistorySyncInfo> getHistorySyncMap() {
        return getHistorySyncMapMap();
    }

    @Override // com.gallelio.datastore.HistorySyncMapOrBuilder
    public int getHistorySyncMapCount() {
        return internalGetHistorySyncMap().size();
    }

    @Override // com.gallelio.datastore.HistorySyncMapOrBuilder
    public Map<String, HistorySyncInfo> getHistorySyncMapMap() {
        return Collections.unmodifiableMap(internalGetHistorySyncMap());
    }

    @Override // com.gallelio.datastore.HistorySyncMapOrBuilder
    public HistorySyncInfo getHistorySyncMapOrDefault(String key, HistorySyncInfo defaultValue) {
        if (key != null) {
            MapFieldLite<String, HistorySyncInfo> map = internalGetHistorySyncMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        throw new NullPointerException();
    }

    @Override // com.gallelio.datastore.HistorySyncMapOrBuilder
    public HistorySyncInfo getHistorySyncMapOrThrow(String key) {
        if (key != null) {
            MapFieldLite<String, HistorySyncInfo> map = internalGetHistorySyncMap();
            if (map.containsKey(key)) {
                return map.get(key);
            }
            throw new IllegalArgumentException();
        }
        throw new NullPointerException();
    }

    static {
        HistorySyncMap historySyncMap = new HistorySyncMap();
        DEFAULT_INSTANCE = historySyncMap;
        GeneratedMessageLite.registerDefaultInstance(HistorySyncMap.class, historySyncMap);
    }
}
