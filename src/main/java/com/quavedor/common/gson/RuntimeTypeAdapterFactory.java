/*
 * Registration fills mirrored maps between labels and classes, plus optional singleton instances
 * and a fallback label. create turns these into one adapter for the exact base type and fetches a
 * delegate for every subtype that is not a singleton. Reading parses the whole value into a tree
 * and picks the delegate by the label field; writing finds the label by the value's exact class
 * and puts the label field first. Delegates are fetched when create runs, so subtypes registered
 * later get none.
 */
package com.quavedor.common.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes a class hierarchy through one label field: the JSON field typeFieldName holds
 * the label a subtype was registered with (its simple name when none is given). Written after
 * Gson's extras RuntimeTypeAdapterFactory, plus singleton subtypes (a label read as a fixed
 * instance, e.g. a Kotlin object) and a "type" default label field.
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {
  private final Class<?> baseType;
  private final String typeFieldName;
  /**
   * Kept in step by registerSubtype, so every label maps to one class and every class to one
   * label.
   */
  private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
  private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();
  /**
   * Labels whose value is a fixed instance; these get no delegate adapter.
   */
  private final Map<String, Object> labelToSingleton = new LinkedHashMap<>();
  private final boolean maintainType;
  /**
   * Null until k is called; a later call replaces it.
   */
  private String defaultLabel;

  private RuntimeTypeAdapterFactory(Class<?> baseType, String typeFieldName, boolean maintainType) {
    if (typeFieldName == null || baseType == null) {
      throw new NullPointerException();
    }
    this.baseType = baseType;
    this.typeFieldName = typeFieldName;
    this.maintainType = maintainType;
  }

  /**
   * maintainType true keeps the label field in the object handed to the subtype's adapter.
   */
  public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName, boolean maintainType) {
    return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName, maintainType);
  }

  public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
    return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName, false);
  }

  /** The label field is "type". */
  public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, boolean maintainType) {
    return new RuntimeTypeAdapterFactory<>(baseType, "type", maintainType);
  }

  /** The label field is "type". */
  public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType) {
    return new RuntimeTypeAdapterFactory<>(baseType, "type", false);
  }

  /**
   * @throws IllegalArgumentException if either the type or the label was registered before.
   */
  public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
    if (type == null || label == null) {
      throw new NullPointerException();
    }
    // Both maps are checked before either one is written, so a rejected registration leaves the
    // factory unchanged.
    if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
      throw new IllegalArgumentException("types and labels must be unique");
    }
    labelToSubtype.put(label, type);
    subtypeToLabel.put(type, label);
    return this;
  }

  /** Registers type under its simple name. */
  public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type) {
    return registerSubtype(type, type.getSimpleName());
  }

  /**
   * The label reads as instance itself; writing instance writes an object holding only the label.
   */
  public <S extends T> RuntimeTypeAdapterFactory<T> registerSingletonSubtype(Class<S> type, S instance, String label) {
    // The subtype is registered first, so a duplicate label throws before the instance is stored.
    registerSubtype(type, label);
    labelToSingleton.put(label, instance);
    return this;
  }

  /** Registers type under label, and reads every label not registered as type. */
  public RuntimeTypeAdapterFactory<T> k(Class<? extends T> type, String label) {
    // The fallback applies only when reading; values being written still carry their own class's
    // label.
    defaultLabel = label;
    return registerSubtype(type, label);
  }

  @Override
  public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
    // Only the exact base type is handled; any other type, subtypes included, returns null so Gson
    // asks its other factories.
    if (type == null || type.getRawType() != baseType) {
      return null;
    }

    final TypeAdapter<JsonElement> jsonElementAdapter = gson.getAdapter(JsonElement.class);
    final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
    final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
    for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
      if (labelToSingleton.containsKey(entry.getKey())) {
        // A singleton label reads as its stored instance, so no adapter is fetched for it.
        continue;
      }
      // getDelegateAdapter skips this factory, so the subtype's own adapter is found without
      // coming back here.
      TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
      labelToDelegate.put(entry.getKey(), delegate);
      subtypeToDelegate.put(entry.getValue(), delegate);
    }

    // nullSafe below makes a JSON null read as null and a null value write null, so read and write
    // never receive null.
    return new TypeAdapter<R>() {
      @Override
      @SuppressWarnings("unchecked")
      public R read(JsonReader in) throws IOException {
        // The whole value is read into a tree first, since the label field may come after the
        // other fields.
        JsonElement jsonElement = jsonElementAdapter.read(in);
        JsonElement labelJsonElement;
        if (maintainType) {
          labelJsonElement = jsonElement.getAsJsonObject().get(typeFieldName);
        } else {
          // With maintainType false the label is removed, so the subtype adapter never sees that
          // field.
          labelJsonElement = jsonElement.getAsJsonObject().remove(typeFieldName);
        }

        if (labelJsonElement == null) {
          throw new JsonParseException("cannot deserialize " + baseType
              + " because it does not define a field named " + typeFieldName);
        }
        String label = labelJsonElement.getAsString();
        // Singletons are checked before delegates, so such a label always yields the same
        // instance.
        if (labelToSingleton.containsKey(label)) {
          return (R) labelToSingleton.get(label);
        }
        TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label);
        // Example: with k(Other.class, "other") registered, a value labelled bike that nothing
        // else claims is read by Other's delegate.
        if (delegate == null && defaultLabel != null) {
          delegate = (TypeAdapter<R>) labelToDelegate.get(defaultLabel);
        }
        if (delegate == null) {
          throw new JsonParseException("cannot deserialize " + baseType + " subtype named "
              + label + "; did you forget to register a subtype?");
        }
        return delegate.fromJsonTree(jsonElement);
      }

      @Override
      @SuppressWarnings("unchecked")
      public void write(JsonWriter out, R value) throws IOException {
        Class<?> srcType = value.getClass();
        // Looked up by exact class, so an instance of an unregistered subclass of a registered
        // subtype throws below.
        String label = subtypeToLabel.get(srcType);
        if (label == null) {
          throw new JsonParseException("cannot serialize " + srcType.getName()
              + "; did you forget to register a subtype?");
        }
        JsonObject clone = new JsonObject();
        // A singleton is written as an object holding only the label field, e.g. {"type":"none"},
        // which read turns back into the instance.
        if (labelToSingleton.containsKey(label)) {
          clone.add(typeFieldName, new JsonPrimitive(label));
          Streams.write(clone, out);
          return;
        }
        TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
        JsonObject jsonObject = delegate.toJsonTree(value).getAsJsonObject();

        // With maintainType the delegate's object is written unchanged, so the label appears only
        // if the subtype has its own field of that name.
        if (maintainType) {
          Streams.write(jsonObject, out);
          return;
        }

        // Adding the label would clash with the subtype's own field of that name, so writing is
        // refused.
        if (jsonObject.has(typeFieldName)) {
          throw new JsonParseException("cannot serialize " + srcType.getName()
              + " because it already defines a field named " + typeFieldName);
        }
        // The label is added first, so it comes ahead of the subtype's fields in the written
        // object.
        clone.add(typeFieldName, new JsonPrimitive(label));
        for (Map.Entry<String, JsonElement> e : jsonObject.entrySet()) {
          clone.add(e.getKey(), e.getValue());
        }
        Streams.write(clone, out);
      }
    }.nullSafe();
  }
}
