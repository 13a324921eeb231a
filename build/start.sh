#!/usr/bin/env bash
# Builds from clean and starts the app under Robolectric, its host here (src/test/java/com/ym/waimai/StartApp.java):
# commands come from standard input, one a line (open <waimai://link>, tap <view id>, type <view id> <text>, back,
# screen). The JVM gets the options the tests get in pom.xml.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B clean test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath >&2 </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native \
  --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.lang.ref=ALL-UNNAMED \
  --add-opens java.base/java.util=ALL-UNNAMED -Dhttp.agent=Dalvik/2.1.0 \
  -cp "target/test-classes:target/classes:$(cat target/test.classpath)" com.ym.waimai.StartApp
