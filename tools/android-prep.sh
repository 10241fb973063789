#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources phase) from the project directory.
#  1. unpacks the classes of the AARs that maven-dependency-plugin copied:
#     target/aar/main/*.aar -> target/classes, target/aar/test/*.aar -> target/test-classes
#  2. links src/main/res + the AARs' res/ with Debian's aapt against Android 10's framework-res.apk
#     -> target/app.ap_ (the resources APK Robolectric loads, see test_config.properties)
#     -> R.java for the app and every AAR package, compiled here once into target/classes
# Skipped when nothing it reads changed since its last run.
# With the argument "clean-if-pom-changed" (initialize phase, before the AARs are copied) it only
# wipes the copied and unpacked AARs when pom.xml changed, so that no old AAR version lingers.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
STAMP=$T/android-prep.stamp
if [ "${1:-}" = clean-if-pom-changed ]; then
  if [ -f "$STAMP" ] && [ pom.xml -nt "$STAMP" ]; then
    echo "android-prep: pom.xml changed: wiping copied/unpacked AARs"; rm -rf "$T/aar" "$T/classes" "$T/test-classes" "$STAMP"
  fi
  exit 0
fi
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "android-prep: needs 'apt-get install aapt android-framework-res'" >&2; exit 1; }
if [ -f "$STAMP" ] && [ -z "$(find pom.xml "$0" tools/r-packages.txt src/main/AndroidManifest.xml src/main/res "$T/aar" -newer "$STAMP" -print -quit)" ]; then
  echo "android-prep: up to date"; exit 0
fi

rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res_args=(); pkgs=()
for scope in main test; do
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    x=$T/aar-x/$(basename "$aar" .aar)
    [ -d "$x" ] && continue
    mkdir -p "$x"
    unzip -qo "$aar" -d "$x" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null
    done
    if [ "$scope" = main ] && [ -s "$x/R.txt" ]; then          # the AAR has an R class: generate it
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
      [ -d "$x/res" ] && res_args+=(-S "$x/res")
    fi
  done
done

# resources for API 31+ (-v31.. dirs) need a newer framework-res than Android 10's: drop them
# (Robolectric at sdk 35 then uses the lower-API variants); aapt2 also resolves @id/x used before
# its @+id/x: give aapt v1 @+id/x outside values/
find "$T/aar-x" -depth -type d -regextype posix-extended -regex '.*/res/[^/]*-v(3[1-9]|[4-9][0-9])' -exec rm -rf {} +
find "$T/aar-x" -path '*/res/*' -name '*.xml' -not -path '*/res/values*' -print0 | xargs -0 -r grep -lZ '"@id/' | xargs -0 -r sed -i 's|"@id/|"@+id/|g'

# AAR resources are written for aapt2 and newer platforms; make them acceptable to aapt v1 + API 29:
#  - <id name="x"/> shorthand                  -> <item type="id" name="x"/>
#  - format= on re-declared android: attrs     -> dropped (constraintlayout's android:translationX...)
#  - <attr name="android:lStar"/> (API 31)     -> a plain float attr android_lStar, so that
#    R.styleable.ColorStateListItem_android_lStar, read by androidx.core, still exists
grep -rlE '<id |name="android:' "$T/aar-x" --include='*.xml' | xargs -r perl -pi -e '
  s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*\bname="android:)}{$1$2}g;
  s{(<attr\b[^>]*\bname="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;
  s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
  s{<dimen name="([^"]+)">([-\d.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g'

# <macro> (aapt2-only, Material Components 1.7+): expand @macro/x references, drop the definitions
grep -rlE '<macro |@macro/' "$T/aar-x" --include='*.xml' | xargs -r perl -e '
  local $/; my (%m, %s);
  for (@ARGV) { open my $h, "<", $_; $s{$_} = <$h>; $m{$1} = $2 while $s{$_} =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs }
  for (@ARGV) { my $t = $s{$_}; $t =~ s{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}gs;
    1 while $t =~ s{\@macro/([\w.]+)}{$m{$1} // die "undefined macro $1\n"}e;
    open my $h, ">", $_; print $h $t }'

aapt package -f -m --auto-add-overlay --no-version-vectors --non-constant-id \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}"):$(paste -sd: tools/r-packages.txt)" \
  -J "$T/generated-sources/r" -F "$T/app.ap_"
# 36 R.java files (~90 MB, aapt writes every symbol into each package): compile them here, once, instead of in every javac run. --non-constant-id
# keeps javac from inlining ids into app classes that maven-compiler-plugin would not recompile
"${JAVA_HOME:+$JAVA_HOME/bin/}javac" --release 17 -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/generated-sources/r" -name R.java)
touch "$STAMP"
echo "android-prep: $(ls "$T"/aar/main/*.aar | wc -l) main AARs, $(ls "$T"/aar/test/*.aar 2>/dev/null | wc -l) test AARs, R for ${#pkgs[@]}+1 packages -> $T/app.ap_"
