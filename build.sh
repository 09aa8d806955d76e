# Builds the app and runs its test under Robolectric; all it makes goes under target/.
set -e
command -v aapt >/dev/null || { apt-get update; apt-get install -y aapt; }
T=target D=target/target/dependency C=target/node_modules/@capacitor/android/capacitor/src/main
mkdir -p $T/a $T/gen $T/c
npm i --prefix $T @capacitor/android@7.0.1
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar \
androidx.webkit webkit 1.4.0 aar org.apache.cordova framework 10.1.1 aar org.robolectric robolectric 4.18.1 jar \
junit junit 4.13.2 jar org.robolectric android-all 14-robolectric-10818077 jar
echo '</dependencies></project>'; } >$T/pom.xml
mvn -q -f $T/pom.xml dependency:copy-dependencies
CP="$D/*" S= P=
for f in $D/*.aar; do
  a=$T/a/$(basename $f .aar)
  unzip -qo $f -d $a
  CP=$CP:$a/classes.jar P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $a/AndroidManifest.xml)
done
sed -i 's/<id /<item type="id" /' $T/a/*/res/values/values.xml
for r in $T/a/*/res; do S="$S -S $r"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $D/android-all-*.jar -S $C/res $S \
  -A src/main/assets -A $C/assets -F $T/app.apk -J $T/gen --custom-package com.getcapacitor.android --extra-packages ${P#:}
javac -nowarn -d $T/c -cp "$CP" $(find src $C/java $T/gen -name '*.java')
java -cp "$T/c:src/test/resources:$CP" org.junit.runner.JUnitCore app.boring.ledger.MainActivityTest
