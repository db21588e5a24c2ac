package io.bidmachine.protobuf;

import com.explorestack.protobuf.Int32Value;
import com.explorestack.protobuf.StringValue;
import com.explorestack.protobuf.Struct;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** BidMachine waterfall protobuf stand-in: plain messages whose builders keep the fields they are given. */
public final class Waterfall {
    /** A message: its fields by name in the order they were set; its text form stands in for the wire bytes. */
    public abstract static class Message {
        final Map<String, Object> fields;

        Message(Builder<?> builder) {
            // The map is copied, but a list made by addAll is shared, so adding to the builder
            // after build also changes the built message, whereas a built protobuf message never
            // changes.
            fields = new LinkedHashMap<>(builder.fields);
        }

        /**
         * Messages compare by Object identity, since no equals is defined, while generated
         * protobuf messages compare field by field.
         */
        Object get(String name) {
            return fields.get(name);
        }

        public byte[] toByteArray() {
            return toString().getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + fields;
        }
    }

    public abstract static class Builder<B extends Builder<B>> {
        final Map<String, Object> fields = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        B set(String name, Object value) {
            fields.put(name, value);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        B addAll(String name, Iterable<?> values) {
            List<Object> list = (List<Object>) fields.computeIfAbsent(name, k -> new ArrayList<>());
            for (Object value : values) {
                list.add(value);
            }
            return (B) this;
        }
    }

    public static final class Configuration {
        public static final class AdUnit extends Message {
            AdUnit(Builder builder) {
                super(builder);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public boolean hasSleepTimeBefore() {
                return fields.containsKey("sleepTimeBefore");
            }

            /**
             * An unset message or string field reads as null here, where a generated protobuf
             * getter never returns null but gives the field's default.
             */
            public Int32Value getSleepTimeBefore() {
                return (Int32Value) get("sleepTimeBefore");
            }

            public double getPrice() {
                Object price = get("price");
                return price == null ? 0 : (Double) price;
            }

            public String getAdUnitId() {
                return (String) get("adUnitId");
            }

            public Struct getServerParams() {
                return (Struct) get("serverParams");
            }

            public static final class Builder extends Waterfall.Builder<Builder> {
                public Builder setSleepTimeBefore(Int32Value value) {
                    return set("sleepTimeBefore", value);
                }

                public Builder setPrice(double value) {
                    return set("price", value);
                }

                public Builder setAdUnitId(String value) {
                    return set("adUnitId", value);
                }

                public Builder setServerParams(Struct value) {
                    return set("serverParams", value);
                }

                public AdUnit build() {
                    return new AdUnit(this);
                }
            }
        }
    }

    public static final class Result extends Message {
        Result(Builder builder) {
            super(builder);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends Waterfall.Builder<Builder> {
            public Builder setFormat(StringValue value) {
                return set("format", value);
            }

            public Builder addAllAdUnitResults(Iterable<AdUnit> values) {
                return addAll("adUnitResults", values);
            }

            public Builder setWaterfallId(String value) {
                return set("waterfallId", value);
            }

            public Builder addAllCachedAdUnits(Iterable<CachedAdUnit> values) {
                return addAll("cachedAdUnits", values);
            }

            public Builder setExt(Struct value) {
                return set("ext", value);
            }

            public Builder setServerParams(Struct value) {
                return set("serverParams", value);
            }

            public Result build() {
                return new Result(this);
            }
        }

        public static final class AdUnit extends Message {
            AdUnit(Builder builder) {
                super(builder);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public enum Status {
                SUCCESS, NO_FILL
            }

            public static final class Builder extends Waterfall.Builder<Builder> {
                public Builder setStatus(Status value) {
                    return set("status", value);
                }

                public Builder setPrice(double value) {
                    return set("price", value);
                }

                public Builder setAdUnitId(String value) {
                    return set("adUnitId", value);
                }

                public Builder setServerParams(Struct value) {
                    return set("serverParams", value);
                }

                public Builder setEstimatedPrice(double value) {
                    return set("estimatedPrice", value);
                }

                public Builder setAdResponse(StringValue value) {
                    return set("adResponse", value);
                }

                public Builder setError(Error.Builder value) {
                    return set("error", value.build());
                }

                public AdUnit build() {
                    return new AdUnit(this);
                }
            }

            public static final class Error extends Message {
                Error(Builder builder) {
                    super(builder);
                }

                public static Builder newBuilder() {
                    return new Builder();
                }

                public static final class Builder extends Waterfall.Builder<Builder> {
                    public Builder setCode(int value) {
                        return set("code", value);
                    }

                    public Builder setDescription(String value) {
                        return set("description", value);
                    }

                    public Error build() {
                        return new Error(this);
                    }
                }
            }
        }

        public static final class CachedAdUnit extends Message {
            CachedAdUnit(Builder builder) {
                super(builder);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder extends Waterfall.Builder<Builder> {
                public Builder setPrice(double value) {
                    return set("price", value);
                }

                public Builder setFrozen(boolean value) {
                    return set("frozen", value);
                }

                public Builder setAdUnitId(String value) {
                    return set("adUnitId", value);
                }

                public Builder setServerParams(Struct value) {
                    return set("serverParams", value);
                }

                public Builder setEstimatedPrice(double value) {
                    return set("estimatedPrice", value);
                }

                public Builder setAdResponse(StringValue value) {
                    return set("adResponse", value);
                }

                public CachedAdUnit build() {
                    return new CachedAdUnit(this);
                }
            }
        }
    }
}
