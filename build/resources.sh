#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt (v1), as Maven's generate-sources step:
#  - unpacks each AAR (copied by Maven to target/aar-files) and puts its classes on the class path (target/classes),
#  - copies each AAR's res/ with the aapt2-only syntax that aapt v1 rejects rewritten,
#  - runs aapt against Debian's framework-res.apk (API 29), writing R.java for the app and every library package
#    and target/resources.ap_ for Robolectric.
# API 29 lacks android:lStar (core's ColorStateListItem) and @android:color/system_* (values-v31): the first is
# dropped from the styleable and its index aliased to the app attr lStar in every R, the v31+ values are left out.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=${1:-$base/target}
aars=$t/aars
lib=$t/libres
gen=$t/aapt/r
platform=${ANDROID_PLATFORM_APK:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$t/classes" "$gen" "$lib" "$aars"
exec 9>"$t/.resources.lock"; flock 9
for f in "$t"/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; fi
done

stamp=$t/.resources.stamp
newest=$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$aars" "$0" -newer "$stamp" -print -quit 2>/dev/null || true)
if [ -f "$stamp" ] && [ -z "$newest" ] && [ -f "$t/resources.ap_" ]; then exit 0; fi

pkgs=()
resargs=()
for d in "$aars"/*/; do
  name=$(basename "$d")
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"
  done
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$d/AndroidManifest.xml")
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$d/res" ] || continue
  out=$lib/$name/res
  rm -rf "$lib/$name"; mkdir -p "$out"
  cp -r "$d/res/." "$out/"
  find "$out" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)$\|.*-v3[0-9]-.*\|.*-v3[0-9]$' -exec rm -rf {} +
  find "$out" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
  # <macro name="x">v</macro>: inline each @macro/x, then drop the macros.
  macros=$(grep -rhoP '<macro name="[^"]+">[^<]*</macro>' "$out" 2>/dev/null || true)
  if [ -n "$macros" ]; then
    printf '%s\n' "$macros" | perl -ne 'print "$1\t$2\n" if /<macro name="([^"]+)">([^<]*)<\/macro>/' > "$lib/$name.macros"
    find "$out" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
      BEGIN { local $/ = "\n"; open my $f, "<", "'"$lib/$name.macros"'"; while (<$f>) { chomp; my ($k,$v)=split /\t/; $m{$k}=$v } }
      s/\@macro\/([\w.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge;
      s/\s*<macro name="[^"]+">[^<]*<\/macro>//g;'
  fi
  find "$out" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    s/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
    s{(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)}{
      my ($o,$b,$c)=($1,$2,$3); my %seen;
      $b =~ s/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/<attr name="$1"/g;
      $b =~ s/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/<attr name="$1"/g;
      $b =~ s/\s*<attr name="android:lStar"\s*\/>//g;
      $b =~ s{(\s*<attr name="([^"]+)"[^>]*?(?:/>|>.*?</attr>))}{ $seen{$2}++ ? "" : $1 }gse;
      "$o$b$c" }gse;'
  if [ -d "$out/layout" ]; then perl -pi -e 's/"\@id\//"\@+id\//g' "$out"/layout*/*.xml; fi
  resargs+=(-S "$out")
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'com.example.mycbt_exam' | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resargs[@]}" \
  --extra-packages "$extra" -I "$platform" -J "$gen" -F "$t/resources.ap_"
# Alias the dropped android:lStar index to the app attr lStar (same meaning, read below API 31).
find "$gen" -name R.java -print0 | xargs -0 -r perl -pi \
  -e 'next if /ColorStateListItem_android_lStar =/;' \
  -e 's/^(\s*public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)/$1\n        public static final int ColorStateListItem_android_lStar = $2;/'
touch "$stamp"
