/*
 * Converts TokenRefreshResponse to and from a JSON object with three string fields through Moshi.
 * fromJson gathers values in local variables and builds the object only after the whole JSON
 * object is read. toJson writes the same three keys in a fixed order. One String adapter from the
 * supplied Moshi serves every field.
 */
package io.mirilin.product.ecogenie.services.auth.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TokenRefreshResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TokenRefreshResponse>() {
  /**
   * selectName returns a position in this list, so this order must match the 0, 1 and 2 branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "accessToken",
      "refreshToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  /**
   * The capacity 42 is the exact length of GeneratedJsonAdapter(TokenRefreshResponse): 21 + 20 + 1
   * characters.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TokenRefreshResponse").append(')') }

  public override fun fromJson(reader: JsonReader): TokenRefreshResponse {
    var userId: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here, while an absent key fails only later, as a missing
          // property.
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
        }
        1 -> {
          accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
              "accessToken", reader)
        }
        2 -> {
          refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "refreshToken", "refreshToken", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"userId":"u","accessToken":"a"} reaches here with refreshToken still null and
    // throws missingProperty for refreshToken.
    return TokenRefreshResponse(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TokenRefreshResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
}
