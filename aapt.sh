#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes,
# their res/ to aapt, which compiles the app's resources with theirs into target/app.apk
# and writes the libraries' R classes to target/gen (the app's own R.java is hand-written).
set -e
cd target
rm -rf aar-x gen
mkdir -p aar-x gen classes
res=""
pkgs=""
for aar in aar/*.aar; do
    d=aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d classes
    done
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    [ -d "$d/res" ] || continue
    # aapt 1 quirks: <id name=".."/>, format= on android: attributes, layout ids used before they are declared.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' {} +
    if [ -d "$d/res/layout" ]; then
        mkdir -p "$d/res/values"
        { echo '<resources>'
          cat "$d"/res/layout*/*.xml | grep -o '@+id/[A-Za-z0-9_]*' | sort -u | sed 's|@+id/\(.*\)|<item type="id" name="\1"/>|'
          echo '</resources>'; } > "$d/res/values/layout-ids.xml"
    fi
    res="$res -S $d/res"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
    -J gen --extra-packages "${pkgs#:}" -F app.apk
rm gen/com/zensania/app/R.java
