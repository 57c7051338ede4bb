/*
 * Value object pairing an ArgType with a nullable flag that its only constructor sets to false.
 * Equality needs the exact same class, equal flags and equal types.
 */
package unnamed;

public final class ParamTypeInfo {
   public final ArgType type;
   public final boolean nullable;

   public ParamTypeInfo(ArgType type) {
      this.type = type;
      this.nullable = false;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null) {
         Class otherClass = other.getClass();
         if (ParamTypeInfo.class == otherClass) {
            ParamTypeInfo info = (ParamTypeInfo)other;
            if (this.nullable == info.nullable) {
               if (this.type.equals(info.type)) {
                  return true;
               }
            }
         }

         return false;
      } else {
         return false;
      }
   }

   public int hashCode() {
      int typeHash = this.type.hashCode();
      // For example, type hash 1 with nullable false gives 961 * 31 = 29791.
      return (typeHash * 961 + (this.nullable ? 1 : 0)) * 31;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(ReflectionUtil.kotlinClass(this.getClass()).displayName());
      StringBuilder appended = builder.append(" Type: " + this.type);
      // The nullable text is fixed, and the default-value part is added only when nullable is
      // true.
      appended.append(" Nullable: false");
      if (this.nullable) {
         appended.append(" DefaultValue: " + null);
      }

      String text = builder.toString();
      return text;
   }
}
